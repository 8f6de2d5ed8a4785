/*
 * Forwards a click in a comment row to the captured view holder: 0 goes to the like button, 1 to
 * reply, and any other selector to the avatar. The clicked view is passed through.
 */
package app.quanonex.church.post.detail.rows;

import android.view.View;

public final class CommentRowClickListener implements View.OnClickListener {
    public final int selector;
    public final CommentRowViewHolder holder;

    public CommentRowClickListener(CommentRowViewHolder commentRowViewHolder, int selector) {
        this.selector = selector;
        this.holder = commentRowViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                CommentRowViewHolder.onLikeClicked(holder, view);
                return;
            case 1:
                CommentRowViewHolder.onReplyClicked(holder, view);
                return;
            // Values other than 0 and 1 land here, so a new action needs its own case above the
            // default.
            default:
                CommentRowViewHolder.onAvatarClicked(holder, view);
                return;
        }
    }
}
