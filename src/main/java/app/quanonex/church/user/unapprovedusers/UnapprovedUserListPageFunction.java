package app.quanonex.church.user.unapprovedusers;

import app.quanonex.church.user.MinimalUser;

import kotlin.jvm.functions.Function1;

/**
 * Per-user actions on the pending list: kind 0 opens the user, 1 denies, and every other kind
 * approves. A mistyped kind therefore approves instead of failing.
 */
public final class UnapprovedUserListPageFunction implements Function1
{
    public final int kind;
    public final UnapprovedUserListPageViewHolder viewHolder;

    public UnapprovedUserListPageFunction(UnapprovedUserListPageViewHolder unapprovedUserListPageViewHolder, int i) {
        this.kind = i;
        this.viewHolder = unapprovedUserListPageViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return UnapprovedUserListPageViewHolder.invokeUserClickCallback(this.viewHolder, (MinimalUser) obj);
            case 1:
                return UnapprovedUserListPageViewHolder.invokeDenyUserCallback(this.viewHolder, (MinimalUser) obj);
            default:
                return UnapprovedUserListPageViewHolder.invokeApproveUserCallback(this.viewHolder, (MinimalUser) obj);
        }
    }
}
