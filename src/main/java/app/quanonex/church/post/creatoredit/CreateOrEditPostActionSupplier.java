package app.quanonex.church.post.creatoredit;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of four activity actions, taking no argument. Modes 0 to 2 are listed, and any other
 * value shows the tag-users space.
 */
public final class CreateOrEditPostActionSupplier implements Function0 {
    public final CreateOrEditPostActivity activity;
    public final int mode;

    public CreateOrEditPostActionSupplier(CreateOrEditPostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CreateOrEditPostActivity.createSelectGroupListView(this.activity);
            case 1:
                return CreateOrEditPostActivity.hideTaggedUserNotAMemberView(this.activity);
            case 2:
                return CreateOrEditPostActivity.scrollToCursorAction(this.activity);
            default:
                return CreateOrEditPostActivity.showTagUsersSpace(this.activity);
        }
    }
}
