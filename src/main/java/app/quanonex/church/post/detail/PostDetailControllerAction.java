package app.quanonex.church.post.detail;

import kotlin.jvm.functions.Function0;

/**
 * Deferred load step on the captured controller. Selector 0 loads the post; any other value loads
 * the comments.
 */
public final class PostDetailControllerAction implements Function0 {
    public final int selector;
    public final PostDetailController controller;

    public PostDetailControllerAction(PostDetailController postDetailController, int selector) {
        this.selector = selector;
        this.controller = postDetailController;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PostDetailController.loadPost(controller);
            default:
                return PostDetailController.loadComments(controller);
        }
    }
}
