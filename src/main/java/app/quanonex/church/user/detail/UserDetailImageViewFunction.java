/*
 * Binds an arrow ImageView to an animation-end callback. The Animator from invoke is forwarded,
 * with the view, to resetHideArrowTranslation for kind 0 or to resetShowArrowTranslation for any
 * other kind.
 */
package app.quanonex.church.user.detail;

import android.animation.Animator;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserDetailImageViewFunction implements Function1<Animator, Unit>
{
    public final int kind;
    public final ImageView imageView;

    public UserDetailImageViewFunction(ImageView imageView, int kind) {
        this.kind = kind;
        this.imageView = imageView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Animator animator) {
        // Unlike most siblings, the captured object is the ImageView itself, not the activity, so
        // the static reset methods work on one arrow.
        switch (this.kind) {
            case 0:
                UserDetailActivity.resetHideArrowTranslation(this.imageView, animator);
                return Unit.INSTANCE;
            default:
                UserDetailActivity.resetShowArrowTranslation(this.imageView, animator);
                return Unit.INSTANCE;
        }
    }
}
