package app.quanonex.church.main.mychurch;

import app.quanonex.church.common.ui.LikeButton;
import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedEvent;

import kotlin.jvm.functions.Function1;

/** Post callback of the posts page view holder, chosen by index. */
public final class PostsPageLikeFunction implements Function1 {
    public final int index;
    public final PostsPageViewHolder holder;
    public final Post post;

    public PostsPageLikeFunction(PostsPageViewHolder postsPageViewHolder, Post post, int i) {
        this.index = i;
        this.holder = postsPageViewHolder;
        this.post = post;
    }

    @Override
    public final Object invoke(Object object) {
        // Index 0 expects a LikeButton, 1 and 2 a SharedEvent and any other a Post. That Post is
        // passed alongside the captured post, not in place of it.
        switch (this.index) {
            case 0:
                return PostsPageViewHolder.bindLike$lambda$1(this.holder, this.post, (LikeButton) object);
            case 1:
                return PostsPageViewHolder.bindSharedEvent$lambda$2(this.holder, this.post, (SharedEvent) object);
            case 2:
                return PostsPageViewHolder.bindSharedEvent$lambda$3(this.holder, this.post, (SharedEvent) object);
            default:
                return PostsPageViewHolder.bindSharedPost$lambda$0(this.holder, this.post, (Post) object);
        }
    }
}
