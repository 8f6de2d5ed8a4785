/*
 * Routes a view click on the post detail screen to one of five static handlers on the captured
 * activity, picked by the selector fixed at construction. Each view gets its own instance with a
 * different selector, and the clicked view is passed on unchanged to the handler.
 */
package app.quanonex.church.post.detail;

import android.view.View;

public final class PostDetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 is the creator thumbnail, 1 the send button, 2 the cancel-edit
     * button and 3 the creator text.
     */
    public final int selector;
    public final PostDetailActivity activity;

    public PostDetailClickListener(PostDetailActivity postDetailActivity, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                PostDetailActivity.onCreatorThumbnailClicked(activity, view);
                return;
            case 1:
                PostDetailActivity.onSendButtonClicked(activity, view);
                return;
            case 2:
                PostDetailActivity.onCancelEditButtonClicked(activity, view);
                return;
            case 3:
                PostDetailActivity.onCreatorTextClicked(activity, view);
                return;
            // Every selector other than 0 to 3 opens the post's group, so a mistyped selector
            // still runs this handler.
            default:
                PostDetailActivity.onGroupNameClicked(activity, view);
                return;
        }
    }
}
