/*
 * Binds a post to clicks on its concept view, forwarding the view, the post and the clicked View
 * to PostConceptView's delete, edit or try-again handler according to the mode.
 */
package app.quanonex.church.post;

import android.view.View;

public final class PostConceptClickListener implements View.OnClickListener {
    public final int mode;
    public final Post post;
    public final PostConceptView view;

    public PostConceptClickListener(PostConceptView view, Post post, int mode) {
        this.mode = mode;
        this.view = view;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PostConceptView.onDeleteButtonClick(this.view, this.post, view);
                return;
            case 1:
                PostConceptView.onEditButtonClick(this.view, this.post, view);
                return;
            // Any mode other than 0 and 1 runs the try-again handler.
            default:
                PostConceptView.onTryAgainButtonClick(this.view, this.post, view);
                return;
        }
    }
}
