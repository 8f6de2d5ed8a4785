/*
 * Holds a MinimalUser and an UnapprovedUserRecyclerView, so that a later invoke can run the deny
 * callback for kind 0 or the approve callback for any other kind.
 */
package app.quanonex.church.user.unapprovedusers;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnapprovedUserRecyclerViewSupplier implements Function0<Unit>
{
    public final int kind;
    public final UnapprovedUserRecyclerView recyclerView;
    /**
     * Captured at construction, which lets invoke take no argument and always act on this same
     * user.
     */
    public final MinimalUser user;

    public UnapprovedUserRecyclerViewSupplier(UnapprovedUserRecyclerView unapprovedUserRecyclerView, MinimalUser minimalUser, int kind) {
        this.kind = kind;
        this.recyclerView = unapprovedUserRecyclerView;
        this.user = minimalUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Any nonzero kind approves. A caller that means to deny has to pass exactly 0.
        switch (this.kind) {
            case 0:
                UnapprovedUserRecyclerView.invokeDenyUserCallback(this.recyclerView, this.user);
                return Unit.INSTANCE;
            default:
                UnapprovedUserRecyclerView.invokeApproveUserCallback(this.recyclerView, this.user);
                return Unit.INSTANCE;
        }
    }
}
