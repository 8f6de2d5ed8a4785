package app.quanonex.church.user.unapprovedusers;

import app.quanonex.church.user.detail.UserDetailPageViewHolder;

import b7.x_2;

import kotlin.jvm.functions.Function0;

/**
 * owner is cast according to kind. Kind 0 needs an UnapprovedUsersActivity and any other kind a
 * UserDetailPageViewHolder, or invoke throws ClassCastException.
 */
public final class UnapprovedUsersActivitySupplier implements Function0
{
    public final int kind;
    public final x_2 owner;

    public UnapprovedUsersActivitySupplier(x_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UnapprovedUsersActivity.onDebouncedUpdate((UnapprovedUsersActivity) this.owner);
            default:
                return UserDetailPageViewHolder.onDebouncedActivityIndicatorUpdate((UserDetailPageViewHolder) this.owner);
        }
    }
}
