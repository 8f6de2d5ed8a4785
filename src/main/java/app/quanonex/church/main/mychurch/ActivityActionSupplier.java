/*
 * Holds three untyped captured values and, when invoked with no arguments, casts them to the types
 * one of five handlers expects, calls it and returns Unit. The index set at construction selects
 * the handler and also fixes how the three slots must be filled. The slot order differs per case,
 * so callers must pass values that match the case they pick.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument callback with three captured values, chosen by index. */
public final class ActivityActionSupplier implements Function0<Unit> {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActivityActionSupplier(Object obj, Object obj2, Object obj3, int index) {
        this.index = index;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                PostsPageViewHolder.onShareButtonClicked((PostsPageViewHolder) this.first, (Group) this.second, (Post) this.third);
                return Unit.INSTANCE;
            case 1:
                // The slot order is shifted here: the Context comes from the third slot and the
                // two strings from the first and second, so a caller building index 1 must put the
                // context last.
                UserKt.onAddressClick((Context) this.third, (String) this.first, (String) this.second);
                return Unit.INSTANCE;
            case 2:
                ((PostDetailActivity) this.first).scrollToCommentViewModelIfNeeded((String) this.second, (VerticalSnap) this.third);
                return Unit.INSTANCE;
            case 3:
                PostDetailActivity.bindComment((PostDetailActivity) this.first, (CommentViewModel) this.second, (CommentRowViewHolder) this.third);
                return Unit.INSTANCE;
            // Any index from 4 upward, or below 0, ends here; a value of the wrong type throws
            // ClassCastException at invoke time, not at construction.
            default:
                UserProfileActivity.updateImageOnUiThread((UserProfileActivity) this.first, (Image) this.second, (Uri) this.third);
                return Unit.INSTANCE;
        }
    }
}
