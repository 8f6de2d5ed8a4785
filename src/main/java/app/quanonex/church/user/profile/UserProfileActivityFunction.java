/*
 * Collects three UserProfileActivity callbacks in one Function1 over Object. Kind 0 treats the
 * argument as a clicked Group, kind 1 as a View whose image views are resized, and any other kind
 * as InsetsInformation to apply.
 */
package app.quanonex.church.user.profile;

import android.view.View;

import app.quanonex.church.common.extension.android.InsetsInformation;
import app.quanonex.church.model.Group;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserProfileActivityFunction implements Function1<Object, Unit>
{
    public final int kind;
    public final UserProfileActivity activity;

    public UserProfileActivityFunction(UserProfileActivity userProfileActivity, int kind) {
        this.kind = kind;
        this.activity = userProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The kind and the argument type must agree. For example, an InsetsInformation passed
        // under kind 0 fails on the Group cast with ClassCastException.
        switch (this.kind) {
            case 0:
                UserProfileActivity.onGroupClicked(this.activity, (Group) obj);
                return Unit.INSTANCE;
            case 1:
                UserProfileActivity.resizeImageViews(this.activity, (View) obj);
                return Unit.INSTANCE;
            default:
                UserProfileActivity.onInsetsApplied(this.activity, (InsetsInformation) obj);
                return Unit.INSTANCE;
        }
    }
}
