/*
 * Wraps four no-argument actions of CreateOrEditPostActivity in one Function0, selected by mode.
 * Only mode 0 returns a real value, the view built by createSelectGroupListView; the other modes
 * run a side effect and return Unit.
 */
package app.quanonex.church.post.creatoredit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CreateOrEditPostActionSupplier<T> implements Function0<T> {
    public final CreateOrEditPostActivity activity;
    public final int mode;

    public CreateOrEditPostActionSupplier(CreateOrEditPostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.mode) {
            case 0:
                return (T) CreateOrEditPostActivity.createSelectGroupListView(this.activity);
            case 1:
                CreateOrEditPostActivity.hideTaggedUserNotAMemberView(this.activity);
                return (T) Unit.INSTANCE;
            case 2:
                CreateOrEditPostActivity.scrollToCursorAction(this.activity);
                return (T) Unit.INSTANCE;
            default:
                CreateOrEditPostActivity.showTagUsersSpace(this.activity);
                return (T) Unit.INSTANCE;
        }
    }
}
