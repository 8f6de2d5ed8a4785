/*
 * Sends clicks on a post's creator area to PostCreatorView together with the post. The mode
 * chooses among the thumbnail handler, the creator text handler and the navigate-to-group handler.
 */
package app.quanonex.church.post;

import android.view.View;

public final class PostCreatorClickListener implements View.OnClickListener {
    public final int mode;
    public final Post post;
    public final PostCreatorView view;

    public PostCreatorClickListener(PostCreatorView view, Post post, int mode) {
        this.mode = mode;
        this.view = view;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PostCreatorView.onCreatorThumbnailClick(this.view, this.post, view);
                return;
            case 1:
                PostCreatorView.onCreatorTextClick(this.view, this.post, view);
                return;
            // Any mode other than 0 and 1 runs the group navigation handler.
            default:
                PostCreatorView.onNavigateToGroupButtonClick(this.view, this.post, view);
                return;
        }
    }
}
