package app.quanonex.church.user.approvedusers;

import kotlin.jvm.functions.Function1;

/**
 * One class serves two callbacks. Kind 0 routes clicks and any other kind routes long presses, so
 * the kind chosen at construction fixes the role.
 */
public final class ApprovedUserHolderFunction implements Function1
{
    public final int kind;
    public final ApprovedUserListPageViewHolder viewHolder;

    public ApprovedUserHolderFunction(ApprovedUserListPageViewHolder viewHolder, int i) {
        this.kind = i;
        this.viewHolder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ApprovedUserListPageViewHolder.notifyUserClicked(this.viewHolder, (ApprovedUserViewModel) obj);
            default:
                return ApprovedUserListPageViewHolder.notifyUserLongPressed(this.viewHolder, (ApprovedUserViewModel) obj);
        }
    }
}
