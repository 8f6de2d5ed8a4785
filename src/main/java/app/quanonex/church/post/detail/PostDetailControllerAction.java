package app.quanonex.church.post.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a highlighted comment has finished its highlight, so the list is rebuilt without it.
 * Selector 0 is for a thread's root comment; any other value for a reply.
 */
public final class PostDetailControllerAction implements Function0<Unit> {
    public final int selector;
    public final PostDetailController controller;

    public PostDetailControllerAction(PostDetailController postDetailController, int selector) {
        this.selector = selector;
        this.controller = postDetailController;
    }

    @Override
    public final Unit invoke() {
        switch (selector) {
            case 0:
                PostDetailController.onRootCommentHighlighted(controller);
                return Unit.INSTANCE;
            default:
                PostDetailController.onChildCommentHighlighted(controller);
                return Unit.INSTANCE;
        }
    }
}
