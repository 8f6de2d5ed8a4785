package app.quanonex.church.post.detail;

import app.quanonex.church.model.Comment;

import kotlin.jvm.functions.Function0;

/**
 * Action bound to one comment. Selector 0 runs the delete handler and every other value runs the
 * edit handler, both with the same captured comment.
 */
public final class PostDetailCommentAction implements Function0 {
    public final int selector;
    public final PostDetailActivity activity;
    public final Comment comment;

    public PostDetailCommentAction(PostDetailActivity postDetailActivity, Comment comment, int selector) {
        this.selector = selector;
        this.activity = postDetailActivity;
        this.comment = comment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PostDetailActivity.onCommentDeleted(activity, comment);
            default:
                return PostDetailActivity.onCommentEdited(activity, comment);
        }
    }
}
