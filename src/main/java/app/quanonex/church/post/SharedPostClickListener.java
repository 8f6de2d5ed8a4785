/*
 * Forwards a request to show the original of a shared post to SharedPostView, along with the post
 * and the clicked view. Mode 0 calls the tap variant, and any other mode calls the click variant.
 */
package app.quanonex.church.post;

import android.view.View;

public final class SharedPostClickListener implements View.OnClickListener {
    public final int mode;
    public final Post post;
    public final SharedPostView view;

    public SharedPostClickListener(SharedPostView view, Post post, int mode) {
        this.mode = mode;
        this.view = view;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SharedPostView.dispatchShowOriginalPostTap(this.view, this.post, view);
                return;
            default:
                SharedPostView.dispatchShowOriginalPostClick(this.view, this.post, view);
                return;
        }
    }
}
