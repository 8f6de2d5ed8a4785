package app.quanonex.church.post.detail;

import app.quanonex.church.linkpreview.LinkPreviewResponse;
import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedGroup;

import kotlin.jvm.functions.Function1;

/**
 * Result callback for controller requests. The selector fixes how the incoming value is cast
 * before it reaches the controller.
 */
public final class PostDetailControllerCallback implements Function1 {
    public final int selector;
    public final PostDetailController controller;

    public PostDetailControllerCallback(PostDetailController postDetailController, int selector) {
        this.selector = selector;
        this.controller = postDetailController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                // Only this branch passes the value uncast, so it accepts any result type.
                return PostDetailController.onRequestFinished(controller, obj);
            case 1:
                return PostDetailController.onLinkPreviewLoaded(controller, (LinkPreviewResponse) obj);
            case 2:
                return PostDetailController.onPostLoaded(controller, (Post) obj);
            // The default expects a SharedGroup; any other type throws ClassCastException.
            default:
                return PostDetailController.onSharedGroupLoaded(controller, (SharedGroup) obj);
        }
    }
}
