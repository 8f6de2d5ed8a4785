package app.quanonex.church.post.detail;

import app.quanonex.church.model.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Pairs a comment captured at construction with the comment delivered by a click on its creator,
 * so each handler receives both the captured and the clicked comment.
 */
public final class PostDetailCommentCallback implements Function1<Comment, Unit> {
    public final int selector;
    public final PostDetailController controller;
    public final Comment comment;

    public PostDetailCommentCallback(PostDetailController postDetailController, Comment comment2, int selector) {
        this.selector = selector;
        this.controller = postDetailController;
        this.comment = comment2;
    }

    @Override
    public final Unit invoke(Comment clicked) {
        switch (selector) {
            case 0:
                // Selector 0 is a thread's root comment.
                PostDetailController.onRootCommentCreatorClicked(controller, this.comment, clicked);
                return Unit.INSTANCE;
            default:
                // Any other selector is a reply in a thread.
                PostDetailController.onChildCommentCreatorClicked(controller, this.comment, clicked);
                return Unit.INSTANCE;
        }
    }
}
