package app.quanonex.church.post.detail;

import app.quanonex.church.model.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action bound to one comment row. Selector 0 shows who liked the comment and every other value
 * starts a reply, both with the same captured comment.
 */
public final class PostDetailCommentAction implements Function0<Unit> {
    public final int selector;
    public final PostDetailActivity activity;
    public final Comment comment;

    public PostDetailCommentAction(PostDetailActivity postDetailActivity, Comment comment, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
        this.comment = comment;
    }

    @Override
    public final Unit invoke() {
        switch (selector) {
            case 0:
                PostDetailActivity.onCommentLikesClicked(activity, comment);
                return Unit.INSTANCE;
            default:
                PostDetailActivity.onCommentReplyClicked(activity, comment);
                return Unit.INSTANCE;
        }
    }
}
