package app.quanonex.church.common.ui.animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import app.quanonex.church.common.extension.android.getHitRect

/**
 * Moves [target] horizontally. After a move or a fling the target springs back so that it covers
 * [leftBound] to [rightBound].
 */
class HorizontalAnimatorImpl(
    private val target: View,
    private val leftBound: Float,
    private val rightBound: Float,
) : MoveAnimator {

    private val spring = SpringAnimation(target, DynamicAnimation.TRANSLATION_X).apply {
        spring = SpringForce()
            .setStiffness(SpringForce.STIFFNESS_LOW)
            .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
    }

    private val flingAnimation = FlingAnimation(target, DynamicAnimation.TRANSLATION_X).apply {
        friction = FRICTION
        addUpdateListener(MoveAnimatorUpdateListener(this@HorizontalAnimatorImpl, 0))
    }

    override fun move(delta: Float) {
        spring.cancel()
        flingAnimation.cancel()
        target.translationX += delta
    }

    override fun fling(velocity: Float) {
        spring.cancel()
        flingAnimation.setStartVelocity(velocity).start()
    }

    override fun adjust() {
        val rect = target.getHitRect()
        val delta = when {
            rect.left > leftBound -> leftBound - rect.left
            rect.right < rightBound -> rightBound - rect.right
            else -> return
        }
        spring.animateToFinalPosition(target.translationX + delta)
    }

    companion object {
        private const val FRICTION = 1.1f

        /**
         * A fling that carries the target off its bounds stops there and springs back.
         */
        @JvmStatic
        fun handleAnimationUpdate(animator: HorizontalAnimatorImpl, animation: DynamicAnimation<*>, value: Float, velocity: Float) {
            val rect = animator.target.getHitRect()
            if (rect.left > animator.leftBound || rect.right < animator.rightBound) {
                animation.cancel()
                animator.adjust()
            }
        }
    }
}
