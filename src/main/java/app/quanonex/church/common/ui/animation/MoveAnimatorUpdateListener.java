/*
 * Forwards each frame update from a DynamicAnimation to one of two movement handlers, horizontal
 * or vertical, chosen once by the type given at construction.
 */
package app.quanonex.church.common.ui.animation;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class MoveAnimatorUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    private final int type;
    private final MoveAnimator animator;

    public MoveAnimatorUpdateListener(MoveAnimator moveAnimator, int type) {
        this.type = type;
        this.animator = moveAnimator;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // Type 0 maps to -1, which falls out of the switch to the horizontal handler; any other
        // type, say 1, hits default and goes vertical. The animator is cast to match, so it must
        // be that implementation.
        switch (this.type != 0 ? 0 : -1) {
            default: {
                VerticalAnimatorImpl.handleAnimationUpdate((VerticalAnimatorImpl)this.animator, animation, value, velocity);
                return;
            }
            case -1: 
        }
        HorizontalAnimatorImpl.handleAnimationUpdate((HorizontalAnimatorImpl)this.animator, animation, value, velocity);
    }
}
