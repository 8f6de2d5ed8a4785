/*
 * Defers one of two CreateOrEditPostActivity actions on a MinimalUser until the function is
 * invoked: updating the tagged-user-not-a-member view, or hiding the tag users selector.
 */
package app.quanonex.church.post.creatoredit;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateOrEditPostUserSupplier implements Function0<Unit> {
    public final CreateOrEditPostActivity activity;
    public final int mode;
    public final MinimalUser user;

    /**
     * Argument order selects the mode: passing the activity first gives mode 1, which hides the
     * tag users selector for this user.
     */
    public CreateOrEditPostUserSupplier(CreateOrEditPostActivity activity, MinimalUser user) {
        this.mode = 1;
        this.activity = activity;
        this.user = user;
    }

    /**
     * Passing the user first gives mode 0, which updates the not-a-member view with this user.
     */
    public CreateOrEditPostUserSupplier(MinimalUser user, CreateOrEditPostActivity activity) {
        this.mode = 0;
        this.user = user;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                CreateOrEditPostActivity.updateTaggedUserNotAMemberView(this.activity, this.user);
                return Unit.INSTANCE;
            default:
                CreateOrEditPostActivity.hideTagUsersSelector(this.activity, this.user);
                return Unit.INSTANCE;
        }
    }
}
