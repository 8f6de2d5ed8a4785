package app.quanonex.church.main.mychurch;

import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedGroup;

import kotlin.jvm.functions.Function1;

/** Shared group callback of the posts page, chosen by index. */
public final class PostsPageGroupFunction implements Function1 {
    public final int index;
    public final PostsPageViewHolder holder;
    public final MyChurchView.Delegate delegate;
    public final Post post;

    public PostsPageGroupFunction(PostsPageViewHolder postsPageViewHolder, MyChurchView.Delegate delegate, Post post, int i) {
        this.index = i;
        this.holder = postsPageViewHolder;
        this.delegate = delegate;
        this.post = post;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast comes before the switch, so a non-SharedGroup argument fails for both indices.
        // A null passes the cast and reaches the handler.
        SharedGroup group = (SharedGroup) object;
        switch (this.index) {
            case 0:
                return PostsPageViewHolder.bindSharedGroup$lambda$2(this.holder, this.delegate, this.post, group);
            default:
                return PostsPageViewHolder.bindSharedGroup$lambda$3(this.holder, this.delegate, this.post, group);
        }
    }
}
