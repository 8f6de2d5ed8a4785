package app.quanonex.church.post.detail.rows;

import kotlin.jvm.functions.Function0;

/**
 * Menu action of the post toolbar row on the captured holder. Selector 0 edits, 1 deletes, and
 * every other value reports.
 */
public final class PostToolbarRowAction implements Function0 {
    public final int selector;
    public final PostToolbarRowViewHolder holder;

    public PostToolbarRowAction(PostToolbarRowViewHolder postToolbarRowViewHolder, int selector) {
        this.selector = selector;
        this.holder = postToolbarRowViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PostToolbarRowViewHolder.onEditClicked(holder);
            case 1:
                return PostToolbarRowViewHolder.onDeleteClicked(holder);
            default:
                return PostToolbarRowViewHolder.onReportClicked(holder);
        }
    }
}
