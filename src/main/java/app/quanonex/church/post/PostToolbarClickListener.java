/*
 * Maps clicks on the post toolbar buttons to PostToolbarView handlers. The mode set when the
 * listener is built picks like, create comment, comments or share, and the held view plus the
 * clicked view are passed along.
 */
package app.quanonex.church.post;

import android.view.View;

public final class PostToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final PostToolbarView view;

    public PostToolbarClickListener(PostToolbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PostToolbarView.handleLikeButtonClick(this.view, view);
                return;
            case 1:
                PostToolbarView.handleCreateCommentButtonClick(this.view, view);
                return;
            case 2:
                PostToolbarView.handleCommentsButtonClick(this.view, view);
                return;
            // Mode 3 and every value outside 0 to 2 trigger the share handler.
            default:
                PostToolbarView.handleShareButtonClick(this.view, view);
                return;
        }
    }
}
