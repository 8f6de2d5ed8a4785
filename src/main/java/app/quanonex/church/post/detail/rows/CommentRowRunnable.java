package app.quanonex.church.post.detail.rows;

import app.quanonex.church.post.detail.CommentViewModel;

/**
 * Runnable for the highlight of one comment row: selector 0 fades it out once it has faded in,
 * others report it as shown. It uses the model captured at construction, even if the holder shows
 * another row when it runs.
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
                CommentRowViewHolder.fadeOutHighlight(holder, model);
                return;
            default:
                CommentRowViewHolder.notifyHighlighted(holder, model);
                return;
        }
    }
}
