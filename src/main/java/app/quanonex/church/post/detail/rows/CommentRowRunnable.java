package app.quanonex.church.post.detail.rows;

import app.quanonex.church.post.detail.CommentViewModel;

/**
 * Runnable that toggles the highlight of one comment row: selector 0 shows it, others hide it. It
 * uses the model captured at construction, even if the holder shows another row when it runs.
 */
public final class CommentRowRunnable implements Runnable {
    public final int selector;
    public final CommentRowViewHolder holder;
    public final CommentViewModel model;

    public CommentRowRunnable(CommentRowViewHolder commentRowViewHolder, CommentViewModel commentViewModel, int selector) {
        this.selector = selector;
        this.holder = commentRowViewHolder;
        this.model = commentViewModel;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                CommentRowViewHolder.showHighlight(holder, model);
                return;
            default:
                CommentRowViewHolder.hideHighlight(holder, model);
                return;
        }
    }
}
