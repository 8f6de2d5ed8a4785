package app.quanonex.church.main.mychurch;

import android.content.Context;
import android.net.Uri;

import app.quanonex.church.common.ui.recyclerview.VerticalSnap;
import app.quanonex.church.model.Group;
import app.quanonex.church.model.Image;
import app.quanonex.church.model.UserKt;
import app.quanonex.church.post.Post;
import app.quanonex.church.post.detail.CommentViewModel;
import app.quanonex.church.post.detail.PostDetailActivity;
import app.quanonex.church.post.detail.rows.CommentRowViewHolder;
import app.quanonex.church.user.profile.UserProfileActivity;

import kotlin.jvm.functions.Function0;

/** No-argument callback with three captured values, chosen by index. */
public final class ActivityActionSupplier implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The index is the last parameter here, while MyChurchArgSupplier takes it first.
     */
    public ActivityActionSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        // The captured values stay untyped until here, and their roles change with the index. For
        // index 1 the Context is the third value and the two Strings are the first two. Elsewhere
        // the owning object comes first. A value in the wrong slot throws ClassCastException.
        switch (this.index) {
            case 0:
                return PostsPageViewHolder.bindGroup$lambda$0((PostsPageViewHolder) this.first, (Group) this.second, (Post) this.third);
            case 1:
                return UserKt.onAddressClick((Context) this.third, (String) this.first, (String) this.second);
            case 2:
                return PostDetailActivity.scrollToItem$lambda$0((PostDetailActivity) this.first, (String) this.second, (VerticalSnap) this.third);
            case 3:
                return PostDetailActivity.bindComment$lambda$0((PostDetailActivity) this.first, (CommentViewModel) this.second, (CommentRowViewHolder) this.third);
            default:
                return UserProfileActivity.updateImageOnUiThread((UserProfileActivity) this.first, (Image) this.second, (Uri) this.third);
        }
    }
}
