package app.quanonex.church.post.detail;

import app.quanonex.church.common.ui.LikeButton;
import app.quanonex.church.model.Comment;
import app.quanonex.church.model.LikeType;

import kotlin.jvm.functions.Function1;

/**
 * A single-argument callback shared by several list events. The selector picks the handler and
 * also decides which type the argument is cast to.
 */
public final class PostDetailItemHandler implements Function1 {
    public final int selector;
    public final PostDetailActivity activity;

    public PostDetailItemHandler(PostDetailActivity postDetailActivity, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return PostDetailActivity.onLikeTypeSelected(activity, (LikeType) obj);
            case 1:
                return PostDetailActivity.onCommentClicked(activity, (Comment) obj);
            case 2:
                return PostDetailActivity.onCommentLongClicked(activity, (Comment) obj);
            case 3:
                return PostDetailActivity.onCommentLikeClicked(activity, (Comment) obj);
            // Any selector outside 0 to 3 lands here, so the argument must be a LikeButton or the
            // cast throws ClassCastException.
            default:
                return PostDetailActivity.onLikeButtonLongClicked(activity, (LikeButton) obj);
        }
    }
}
