/*
 * Defers one of two calls until invoked: updating posts on a MyChurchViewImpl, or replacing posts
 * on a PostsPageViewHolder. Index 0 picks the first and any other index the second, and the two
 * captured objects are cast only when invoked.
 */
package app.quanonex.church.main.mychurch;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument callback with two captured values, chosen by index. */
public final class MyChurchArgSupplier implements Function0<Unit> {
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Unlike the sibling callbacks, this constructor takes the index as its first argument.
     */
    public MyChurchArgSupplier(int index, Object obj, Object obj2) {
        this.index = index;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                MyChurchViewImpl.updatePostsIfSelected((MyChurchViewImpl) this.first, (String) this.second);
                return Unit.INSTANCE;
            default:
                PostsPageViewHolder.replacePosts((PostsPageViewHolder) this.first, (List) this.second);
                return Unit.INSTANCE;
        }
    }
}
