package app.quanonex.church.post.detail.rows;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button action of the post toolbar row on the captured holder. Selector 0 shows the likers, 1
 * creates a comment, and every other value shares.
 */
public final class PostToolbarRowAction implements Function0<Unit> {
    public final int selector;
    public final PostToolbarRowViewHolder holder;

    public PostToolbarRowAction(PostToolbarRowViewHolder postToolbarRowViewHolder, int selector) {
        this.selector = selector;
        this.holder = postToolbarRowViewHolder;
    }

    @Override
    public final Unit invoke() {
        switch (selector) {
            case 0:
                PostToolbarRowViewHolder.onShowPostLikersClicked(holder);
                return Unit.INSTANCE;
            case 1:
                PostToolbarRowViewHolder.onCreateCommentClicked(holder);
                return Unit.INSTANCE;
            default:
                PostToolbarRowViewHolder.onShareClicked(holder);
                return Unit.INSTANCE;
        }
    }
}
