/*
 * Binds a posts page holder and a post, then routes one argument to one of three holder handlers.
 * Index 0 handles a long press on the like button, indices 1 and 2 the attendees of a shared
 * event, and any other index navigation to a group.
 */
package app.quanonex.church.main.mychurch;

import app.quanonex.church.common.ui.LikeButton;
import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Post callback of the posts page view holder, chosen by index. */
public final class PostsPageLikeFunction implements Function1<Object, Unit> {
    public final int index;
    public final PostsPageViewHolder holder;
    public final Post post;

    public PostsPageLikeFunction(PostsPageViewHolder postsPageViewHolder, Post post, int index) {
        this.index = index;
        this.holder = postsPageViewHolder;
        this.post = post;
    }

    @Override
    public final Unit invoke(Object object) {
        switch (this.index) {
            case 0:
                PostsPageViewHolder.onLikeButtonLongClicked(this.holder, this.post, (LikeButton) object);
                return Unit.INSTANCE;
            case 1:
                PostsPageViewHolder.onAttendeesClicked(this.holder, this.post, (SharedEvent) object);
                return Unit.INSTANCE;
            case 2:
                PostsPageViewHolder.onAttendeesClicked(this.holder, this.post, (SharedEvent) object);
                return Unit.INSTANCE;
            default:
                // Here the argument is itself a Post, separate from the captured one, so both
                // posts reach the handler.
                PostsPageViewHolder.onNavigateToGroupClicked(this.holder, this.post, (Post) object);
                return Unit.INSTANCE;
        }
    }
}
