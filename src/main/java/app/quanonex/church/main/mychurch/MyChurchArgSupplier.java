package app.quanonex.church.main.mychurch;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** No-argument callback with two captured values, chosen by index. */
public final class MyChurchArgSupplier implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Unlike the other three-argument suppliers, the index comes first here.
     */
    public MyChurchArgSupplier(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // The captured values get their types only here. Index 0 needs a MyChurchViewImpl and a
        // String, and any other a PostsPageViewHolder and a List.
        switch (this.index) {
            case 0:
                return MyChurchViewImpl.callPostsUpdated$lambda$34((MyChurchViewImpl) this.first, (String) this.second);
            default:
                return PostsPageViewHolder.bindPosts$lambda$0((PostsPageViewHolder) this.first, (List) this.second);
        }
    }
}
