package app.quanonex.church.post.detail;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Deferred row operation on a list captured at construction. Only the reference is stored here,
 * not a copy.
 */
public final class PostDetailListAction implements Function0 {
    public final int selector;
    public final PostDetailActivity activity;
    public final List items;

    public PostDetailListAction(PostDetailActivity postDetailActivity, List list, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PostDetailActivity.showPostRows(activity, items);
            case 1:
                return PostDetailActivity.showCommentRows(activity, items);
            case 2:
                return PostDetailActivity.updateRows(activity, items);
            case 3:
                return PostDetailActivity.insertRows(activity, items);
            // Selector 4 and above, and any negative value, all remove rows.
            default:
                return PostDetailActivity.removeRows(activity, items);
        }
    }
}
