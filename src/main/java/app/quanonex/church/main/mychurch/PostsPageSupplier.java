package app.quanonex.church.main.mychurch;

import app.quanonex.church.post.Post;

import kotlin.jvm.functions.Function0;

/** No-argument post callback of the posts page, chosen by index. */
public final class PostsPageSupplier implements Function0 {
    public final int index;
    public final MyChurchView.Delegate delegate;
    public final Post post;

    @Override
    public final Object invoke() {
        // All four branches get the same delegate and post. Indices outside 0 to 2 all reach the
        // fourth handler.
        switch (this.index) {
            case 0:
                return PostsPageViewHolder.bindPostActions$lambda$0(this.delegate, this.post);
            case 1:
                return PostsPageViewHolder.bindPostActions$lambda$1(this.delegate, this.post);
            case 2:
                return PostsPageViewHolder.bindPostActions$lambda$2(this.delegate, this.post);
            default:
                return PostsPageViewHolder.bindPostActions$lambda$3(this.delegate, this.post);
        }
    }

    /**
     * Order is delegate, post, index. The PostsPageItemFunction overload that takes the same types
     * keeps this order.
     */
    public PostsPageSupplier(MyChurchView.Delegate delegate, Post post, int i) {
        this.index = i;
        this.delegate = delegate;
        this.post = post;
    }
}
