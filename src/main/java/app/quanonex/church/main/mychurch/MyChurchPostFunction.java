/*
 * Binds a view and a post at construction and turns one later argument into one of three post
 * actions on MyChurchViewImpl: an attendee click, sharing into a group, or a like. The expected
 * argument type depends on the index: MinimalUser for 0, Group for 1, LikeType for anything else.
 */
package app.quanonex.church.main.mychurch;

import app.quanonex.church.model.Group;
import app.quanonex.church.model.LikeType;
import app.quanonex.church.post.Post;
import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Post-related callback into the view, chosen by index. */
public final class MyChurchPostFunction implements Function1<Object, Unit> {
    public final int index;
    public final MyChurchViewImpl view;
    public final Post post;

    public MyChurchPostFunction(MyChurchViewImpl myChurchViewImpl, Post post, int index) {
        this.index = index;
        this.view = myChurchViewImpl;
        this.post = post;
    }

    @Override
    public final Unit invoke(Object object) {
        switch (this.index) {
            case 0:
                MyChurchViewImpl.onAttendeeClicked(this.view, this.post, (MinimalUser) object);
                return Unit.INSTANCE;
            case 1:
                MyChurchViewImpl.onShareInGroupSelected(this.view, this.post, (Group) object);
                return Unit.INSTANCE;
            // Every index besides 0 and 1 goes to the like handler, so the argument must then be a
            // LikeType.
            default:
                MyChurchViewImpl.onLikeSelected(this.view, this.post, (LikeType) object);
                return Unit.INSTANCE;
        }
    }
}
