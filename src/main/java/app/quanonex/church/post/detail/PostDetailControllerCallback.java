package app.quanonex.church.post.detail;

import app.quanonex.church.linkpreview.LinkPreviewResponse;
import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback on the captured controller. The selector fixes how the incoming value
 * is cast before it reaches the controller.
 */
public final class PostDetailControllerCallback implements Function1<Object, Unit> {
    public final int selector;
    public final PostDetailController controller;

    public PostDetailControllerCallback(PostDetailController postDetailController, int selector) {
        this.selector = selector;
        this.controller = postDetailController;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (selector) {
            case 0:
                // Only this branch passes the value uncast: it is the report page's controller.
                PostDetailController.prepareReportUGCController(controller, obj);
                return Unit.INSTANCE;
            case 1:
                PostDetailController.onLinkPreviewClicked(controller, (LinkPreviewResponse) obj);
                return Unit.INSTANCE;
            case 2:
                PostDetailController.onSharedPostCreatorClicked(controller, (Post) obj);
                return Unit.INSTANCE;
            // The default expects a SharedGroup; any other type throws ClassCastException.
            default:
                PostDetailController.onSharedGroupClicked(controller, (SharedGroup) obj);
                return Unit.INSTANCE;
        }
    }
}
