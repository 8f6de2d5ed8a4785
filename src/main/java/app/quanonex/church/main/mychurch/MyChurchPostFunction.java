package app.quanonex.church.main.mychurch;

import app.quanonex.church.model.Group;
import app.quanonex.church.model.LikeType;
import app.quanonex.church.post.Post;
import app.quanonex.church.user.MinimalUser;

import kotlin.jvm.functions.Function1;

/** Post-related callback into the view, chosen by index. */
public final class MyChurchPostFunction implements Function1 {
    public final int index;
    public final MyChurchViewImpl view;
    public final Post post;

    public MyChurchPostFunction(MyChurchViewImpl myChurchViewImpl, Post post, int i) {
        this.index = i;
        this.view = myChurchViewImpl;
        this.post = post;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument's type follows the index: 0 expects a MinimalUser, 1 a Group and any other
        // a LikeType. Another type throws ClassCastException before the handler runs.
        switch (this.index) {
            case 0:
                return MyChurchViewImpl.callUserClicked$lambda$58(this.view, this.post, (MinimalUser) object);
            case 1:
                return MyChurchViewImpl.callShareInGroup$lambda$60(this.view, this.post, (Group) object);
            default:
                return MyChurchViewImpl.callLikeSelected$lambda$61(this.view, this.post, (LikeType) object);
        }
    }
}
