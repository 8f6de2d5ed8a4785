/*
 * Packs four UserDetailActivity callbacks into one Function1 type that takes an Object. The kind
 * picks both the target method and the type the argument is cast to. That type is Animator for
 * kinds 0 and default, Integer for kind 1 and InsetsInformation for kind 2.
 */
package app.quanonex.church.user.detail;

import android.animation.Animator;

import app.quanonex.church.common.extension.android.InsetsInformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserDetailActivityFunction implements Function1<Object, Unit>
{
    /**
     * The caller must pair each kind with an argument of the matching type. A wrong type fails
     * with ClassCastException when invoke runs, not when the function is built.
     */
    public final int kind;
    public final UserDetailActivity activity;

    public UserDetailActivityFunction(UserDetailActivity userDetailActivity, int kind) {
        this.kind = kind;
        this.activity = userDetailActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                UserDetailActivity.onShowArrowsAnimationEnd(this.activity, (Animator) obj);
                return Unit.INSTANCE;
            case 1:
                // Unboxing a null Integer would throw NullPointerException, so kind 1 needs a
                // non-null scroll offset.
                int intValue = ((Integer) obj).intValue();
                UserDetailActivity.onScrollYChanged(this.activity, intValue);
                return Unit.INSTANCE;
            case 2:
                UserDetailActivity.onInsetsApplied(this.activity, (InsetsInformation) obj);
                return Unit.INSTANCE;
            default:
                UserDetailActivity.onHideArrowsAnimationEnd(this.activity, (Animator) obj);
                return Unit.INSTANCE;
        }
    }
}
