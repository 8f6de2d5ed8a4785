package app.quanonex.church.main.mychurch;

import app.quanonex.church.post.Post;
import app.quanonex.church.post.detail.PostDetailController;

import kotlin.jvm.functions.Function1;

/** Function that configures a controller for a post, chosen by index. */
public final class PostActionFunction implements Function1 {
    public final int index;
    public final Post post;

    public PostActionFunction(Post post, int i) {
        this.index = i;
        this.post = post;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only index 0 uses the my-church feed detail setup. Every other index configures through
        // the post detail controller, and the argument passes on uncast.
        switch (this.index) {
            case 0:
                return MyChurchController.configureFeedDetail$lambda$5(this.post, obj);
            default:
                return PostDetailController.configureFeedDetailController$lambda$11(this.post, obj);
        }
    }
}
