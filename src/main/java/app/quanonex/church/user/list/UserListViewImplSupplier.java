/*
 * Wraps two argument-free UserListViewImpl actions as Kotlin functions: kind 0 calls
 * refreshOrScrollCurrentPage, and other kinds call onSearchClosed, each with the stored view.
 */
package app.quanonex.church.user.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserListViewImplSupplier implements Function0<Unit>
{
    public final int kind;
    public final UserListViewImpl view;

    public UserListViewImplSupplier(UserListViewImpl userListViewImpl, int kind) {
        this.kind = kind;
        this.view = userListViewImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Each call runs the chosen action again, because nothing records whether it already ran.
        switch (this.kind) {
            case 0:
                UserListViewImpl.refreshOrScrollCurrentPage(this.view);
                return Unit.INSTANCE;
            default:
                UserListViewImpl.onSearchClosed(this.view);
                return Unit.INSTANCE;
        }
    }
}
