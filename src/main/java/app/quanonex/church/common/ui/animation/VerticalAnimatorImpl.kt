/*
 * Drags, flings and settles a view along Y by changing translationY. move shifts it directly and
 * stops both animations, and fling starts a friction-slowed fling. adjust compares the view's hit
 * rect with topBound and bottomBound and, when an edge has come inside them, springs the view back
 * by the gap.
 */
package app.quanonex.church.common.ui.animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.quanonex.church.common.extension.android.getHitRect

/**
 * Moves [target] vertically. After a move or a fling the target springs back so that it covers
 * [topBound] to [bottomBound].
 */
class VerticalAnimatorImpl(
    private val target: View,
    private val topBound: Float,
    private val bottomBound: Float,
) : MoveAnimator {

    /**
     * Low stiffness with no bounce gives a slow settle that never overshoots the bounds.
     */
    private val spring = SpringAnimation(target, DynamicAnimation.TRANSLATION_Y).apply {
        spring = SpringForce()
            .setStiffness(SpringForce.STIFFNESS_LOW)
            .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
    }

    private val flingAnimation = FlingAnimation(target, DynamicAnimation.TRANSLATION_Y).apply {
        friction = FRICTION
        addUpdateListener(MoveAnimatorUpdateListener(this@VerticalAnimatorImpl, 1))
    }

    override fun move(delta: Float) {
        // Both animations are stopped so that neither fights the finger while the view follows it.
        spring.cancel()
        flingAnimation.cancel()
        target.translationY += delta
    }

    override fun fling(velocity: Float) {
        // A running settle would pull against the fling.
        spring.cancel()
        flingAnimation.setStartVelocity(velocity).start()
    }

    override fun adjust() {
        val rect = target.getHitRect()
        // Example: topBound 0 and rect.top 40 give delta -40, which moves the view up by 40. The
        // top edge is checked first, so a view shorter than the bounds lines up its top.
        val delta = when {
            rect.top > topBound -> topBound - rect.top
            rect.bottom < bottomBound -> bottomBound - rect.bottom
            else -> return
        }
        spring.animateToFinalPosition(target.translationY + delta)
    }

    companion object {
        private const val FRICTION = 1.1f

        /**
         * A fling that carries the target off its bounds stops there and springs back.
         */
        @JvmStatic
        fun handleAnimationUpdate(animator: VerticalAnimatorImpl, animation: DynamicAnimation<*>, value: Float, velocity: Float) {
            val rect = animator.target.getHitRect()
            if (rect.top > animator.topBound || rect.bottom < animator.bottomBound) {
                animation.cancel()
                animator.adjust()
            }
        }
    }
}
