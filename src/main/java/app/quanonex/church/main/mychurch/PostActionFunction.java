package app.quanonex.church.main.mychurch;

import app.quanonex.church.post.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Function that configures a controller for a post, chosen by index. */
public final class PostActionFunction implements Function1<Object, Unit> {
    public final int index;
    public final Post post;

    public PostActionFunction(Post post, int index) {
        this.index = index;
        this.post = post;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Index 0 is the my-church feed detail setup, any other the post detail page's one; both
        // configure the feed detail controller the same way, and the argument passes on uncast.
        switch (this.index) {
            case 0:
                MyChurchController.configureFeedDetail(this.post, obj);
                return Unit.INSTANCE;
            default:
                MyChurchController.configureFeedDetail(this.post, obj);
                return Unit.INSTANCE;
        }
    }
}
