/*
 * Routes a long click in a comment row to the holder's message, content or like-button handler,
 * chosen by the selector.
 */
package app.quanonex.church.post.detail.rows;

import android.view.View;

public final class CommentRowLongClickListener implements View.OnLongClickListener {
    public final int selector;
    public final CommentRowViewHolder holder;

    public CommentRowLongClickListener(CommentRowViewHolder commentRowViewHolder, int selector) {
        this.selector = selector;
        this.holder = commentRowViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned as is; under Android's contract, true consumes the
        // long click and false lets other handling continue.
        switch (selector) {
            case 0:
                return CommentRowViewHolder.onMessageLongClicked(holder, view);
            case 1:
                return CommentRowViewHolder.onContentLongClicked(holder, view);
            // Every selector other than 0 and 1 reaches the like-button handler.
            default:
                return CommentRowViewHolder.onLikeButtonLongClicked(holder, view);
        }
    }
}
