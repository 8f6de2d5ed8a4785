package app.quanonex.church.user.list;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 refreshes or scrolls the current page, and any other kind reports the search as closed.
 */
public final class UserListViewImplSupplier implements Function0
{
    public final int kind;
    public final UserListViewImpl view;

    public UserListViewImplSupplier(UserListViewImpl userListViewImpl, int i) {
        this.kind = i;
        this.view = userListViewImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserListViewImpl.refreshOrScrollCurrentPage(this.view);
            default:
                return UserListViewImpl.onSearchClosed(this.view);
        }
    }
}
