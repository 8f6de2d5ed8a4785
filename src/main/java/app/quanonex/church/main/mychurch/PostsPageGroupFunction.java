/*
 * Carries a posts page holder, its delegate and a post. On invoke it casts the single argument to
 * SharedGroup and passes all four to onSharedGroupActionClicked.
 */
package app.quanonex.church.main.mychurch;

import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared group callback of the posts page, chosen by index. */
public final class PostsPageGroupFunction implements Function1<Object, Unit> {
    public final int index;
    public final PostsPageViewHolder holder;
    public final MyChurchView.Delegate delegate;
    public final Post post;

    public PostsPageGroupFunction(PostsPageViewHolder postsPageViewHolder, MyChurchView.Delegate delegate, Post post, int index) {
        this.index = index;
        this.holder = postsPageViewHolder;
        this.delegate = delegate;
        this.post = post;
    }

    @Override
    public final Unit invoke(Object object) {
        // The cast runs before the switch, so an argument of the wrong type fails the same way for
        // every index.
        SharedGroup group = (SharedGroup) object;
        // Both branches make the same call, so the index has no effect on the outcome.
        switch (this.index) {
            case 0:
                PostsPageViewHolder.onSharedGroupActionClicked(this.holder, this.delegate, this.post, group);
                return Unit.INSTANCE;
            default:
                PostsPageViewHolder.onSharedGroupActionClicked(this.holder, this.delegate, this.post, group);
                return Unit.INSTANCE;
        }
    }
}
