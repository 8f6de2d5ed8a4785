/*
 * Wraps five UserDetailActivity actions as no-argument Kotlin functions chosen by kind: scroll
 * settling, advancing, delayed arrow hiding, creating the delete-user sheet, and moving to the
 * previous page.
 */
package app.quanonex.church.user.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * R is not checked at run time because of erasure. A caller that picks an R that does not match
 * the kind's real result gets a ClassCastException where the result is used, not inside invoke.
 */
public final class UserDetailActivitySupplier<R> implements Function0<R>
{
    public final int kind;
    public final UserDetailActivity activity;

    public UserDetailActivitySupplier(UserDetailActivity userDetailActivity, int kind) {
        this.kind = kind;
        this.activity = userDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    @SuppressWarnings("unchecked")
    public final R invoke() {
        // Kind 3 returns the new sheet; every other kind returns Unit.
        switch (this.kind) {
            case 0:
                UserDetailActivity.onPageScrollSettled(this.activity);
                return (R) Unit.INSTANCE;
            case 1:
                UserDetailActivity.advanceToNextPage(this.activity);
                return (R) Unit.INSTANCE;
            case 2:
                UserDetailActivity.hideArrowsAfterDelay(this.activity);
                return (R) Unit.INSTANCE;
            case 3:
                return (R) UserDetailActivity.createDeleteUserSheet(this.activity);
            default:
                // Any kind not matched above, such as 4 or -1, moves to the previous page.
                UserDetailActivity.moveToPreviousPage(this.activity);
                return (R) Unit.INSTANCE;
        }
    }
}
