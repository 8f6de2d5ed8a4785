/*
 * Runs one of two debounced updates on an untyped owner. Kind 0 casts the owner to
 * UnapprovedUsersActivity and calls onDebouncedUpdate. Any other kind casts it to
 * UserDetailPageViewHolder and calls onDebouncedActivityIndicatorUpdate.
 */
package app.quanonex.church.user.unapprovedusers;

import app.quanonex.church.user.detail.UserDetailPageViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnapprovedUsersActivitySupplier implements Function0<Unit>
{
    public final int kind;
    /**
     * Typed as Object so one class can serve both owners. Its real type must match the kind, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object owner;

    public UnapprovedUsersActivitySupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                UnapprovedUsersActivity.onDebouncedUpdate((UnapprovedUsersActivity) this.owner);
                return Unit.INSTANCE;
            default:
                UserDetailPageViewHolder.onDebouncedActivityIndicatorUpdate((UserDetailPageViewHolder) this.owner);
                return Unit.INSTANCE;
        }
    }
}
