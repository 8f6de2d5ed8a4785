package app.quanonex.church.post.detail;

import app.quanonex.church.model.Comment;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a comment captured at construction with a comment delivered later, so each handler
 * receives both the original and the result.
 */
public final class PostDetailCommentCallback implements Function1 {
    public final int selector;
    public final PostDetailController controller;
    public final Comment comment;

    public PostDetailCommentCallback(PostDetailController postDetailController, Comment comment2, int selector) {
        this.selector = selector;
        this.controller = postDetailController;
        this.comment = comment2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                {
                    // Selector 0 passes the delivered comment to the edit handler as the new
                    // version of the captured one.
                    Comment original = this.comment;
                    Comment result = (Comment) obj;
                    return PostDetailController.onCommentEdited(controller, original, result);
                }
            default:
                {
                    // Any other selector passes both comments to the reply handler.
                    Comment original = this.comment;
                    Comment result = (Comment) obj;
                    return PostDetailController.onReplyCreated(controller, original, result);
                }
        }
    }
}
