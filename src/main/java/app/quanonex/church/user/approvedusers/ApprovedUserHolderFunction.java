/*
 * Turns list-row events into a Kotlin one-argument callback: each instance holds an
 * ApprovedUserListPageViewHolder and a kind, and invoke passes the given ApprovedUserViewModel to
 * notifyUserClicked when kind is 0, or to notifyUserLongPressed otherwise.
 */
package app.quanonex.church.user.approvedusers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApprovedUserHolderFunction implements Function1<ApprovedUserViewModel, Unit>
{
    public final int kind;
    public final ApprovedUserListPageViewHolder viewHolder;

    public ApprovedUserHolderFunction(ApprovedUserListPageViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ApprovedUserViewModel viewModel) {
        // Every kind other than 0, negatives included, reaches the default branch. Both branches
        // return Unit.INSTANCE, the value a Kotlin caller expects.
        switch (this.kind) {
            case 0:
                ApprovedUserListPageViewHolder.notifyUserClicked(this.viewHolder, viewModel);
                return Unit.INSTANCE;
            default:
                ApprovedUserListPageViewHolder.notifyUserLongPressed(this.viewHolder, viewModel);
                return Unit.INSTANCE;
        }
    }
}
