/*
 * Forwards a MinimalUser from an unapproved-user page to one of three callbacks on
 * UnapprovedUserListPageViewHolder. Kind 0 is a user click, kind 1 a deny, and any other kind an
 * approve.
 */
package app.quanonex.church.user.unapprovedusers;

import app.quanonex.church.user.MinimalUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnapprovedUserListPageFunction implements Function1<MinimalUser, Unit>
{
    public final int kind;
    public final UnapprovedUserListPageViewHolder viewHolder;

    public UnapprovedUserListPageFunction(UnapprovedUserListPageViewHolder unapprovedUserListPageViewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = unapprovedUserListPageViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(MinimalUser user) {
        // Approve is the default branch, so any kind other than 0 or 1, for example 2 or -1,
        // approves the user.
        switch (this.kind) {
            case 0:
                UnapprovedUserListPageViewHolder.invokeUserClickCallback(this.viewHolder, user);
                return Unit.INSTANCE;
            case 1:
                UnapprovedUserListPageViewHolder.invokeDenyUserCallback(this.viewHolder, user);
                return Unit.INSTANCE;
            default:
                UnapprovedUserListPageViewHolder.invokeApproveUserCallback(this.viewHolder, user);
                return Unit.INSTANCE;
        }
    }
}
