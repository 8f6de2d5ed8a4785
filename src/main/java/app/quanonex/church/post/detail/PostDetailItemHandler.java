/*
 * Carries one argument from the like-type picker, a comment's copy, edit or delete menu item, or a
 * like button's long click to the captured activity.
 */
package app.quanonex.church.post.detail;

import app.quanonex.church.common.ui.LikeButton;
import app.quanonex.church.model.Comment;
import app.quanonex.church.model.LikeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A single-argument callback shared by several screen events. The selector picks the handler and
 * also decides which type the argument is cast to.
 */
public final class PostDetailItemHandler implements Function1<Object, Unit> {
    public final int selector;
    public final PostDetailActivity activity;

    public PostDetailItemHandler(PostDetailActivity postDetailActivity, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The cast happens before the handler runs, so a selector paired with the wrong argument
        // type throws ClassCastException without touching the activity; for example, selector 1
        // given a LikeType fails at the Comment cast.
        switch (selector) {
            case 0:
                PostDetailActivity.onLikeTypeSelected(activity, (LikeType) obj);
                return Unit.INSTANCE;
            case 1:
                // Selectors 1 to 3 all expect a Comment and differ only in the action: copy, edit
                // or delete.
                PostDetailActivity.onCopyCommentClicked(activity, (Comment) obj);
                return Unit.INSTANCE;
            case 2:
                PostDetailActivity.onEditCommentClicked(activity, (Comment) obj);
                return Unit.INSTANCE;
            case 3:
                PostDetailActivity.onDeleteCommentClicked(activity, (Comment) obj);
                return Unit.INSTANCE;
            // Covers 4 and every other value, including negatives, so any selector outside 0 to 3
            // must come with a LikeButton.
            default:
                PostDetailActivity.onLikeButtonLongClicked(activity, (LikeButton) obj);
                return Unit.INSTANCE;
        }
    }
}
