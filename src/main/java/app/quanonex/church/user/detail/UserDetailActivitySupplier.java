package app.quanonex.church.user.detail;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument entry points into the activity, chosen by kinds 0 to 3. Any other kind falls
 * through to moving to the previous page.
 */
public final class UserDetailActivitySupplier implements Function0
{
    public final int kind;
    public final UserDetailActivity activity;

    public UserDetailActivitySupplier(UserDetailActivity userDetailActivity, int i) {
        this.kind = i;
        this.activity = userDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserDetailActivity.onPageScrollSettled(this.activity);
            case 1:
                return UserDetailActivity.advanceToNextPage(this.activity);
            case 2:
                return UserDetailActivity.hideArrowsAfterDelay(this.activity);
            case 3:
                return UserDetailActivity.createDeleteUserSheet(this.activity);
            default:
                return UserDetailActivity.moveToPreviousPage(this.activity);
        }
    }
}
