/*
 * Defers a comment or giving action on a captured post until invoked with no arguments, then calls
 * a static PostsPageViewHolder handler with the delegate and post. Index 0 opens comment creation,
 * index 1 the comments, and every other index giving to charities.
 */
package app.quanonex.church.main.mychurch;

import app.quanonex.church.post.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument post callback of the posts page, chosen by index. */
public final class PostsPageSupplier implements Function0<Unit> {
    public final int index;
    public final MyChurchView.Delegate delegate;
    public final Post post;

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                PostsPageViewHolder.onCreateCommentClicked(this.delegate, this.post);
                return Unit.INSTANCE;
            case 1:
                PostsPageViewHolder.onCommentsClicked(this.delegate, this.post);
                return Unit.INSTANCE;
            case 2:
                PostsPageViewHolder.onGiveToCharitiesClicked(this.delegate, this.post);
                return Unit.INSTANCE;
            default:
                PostsPageViewHolder.onGiveToCharitiesClicked(this.delegate, this.post);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor sits after invoke but sets all three final fields, so the object is
     * complete before invoke can run.
     */
    public PostsPageSupplier(MyChurchView.Delegate delegate, Post post, int index) {
        this.index = index;
        this.delegate = delegate;
        this.post = post;
    }
}
