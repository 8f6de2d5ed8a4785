package app.quanonex.church.common.ui.animation

import android.graphics.RectF
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * Turns gestures into moves, flings and scaling of a target view. The target may be scaled between
 * 1 and maxScale; a pinch past those limits springs back when it ends.
 */
class GestureAnimator(
    private val target: View,
    private val horizontalAnimator: MoveAnimator,
    private val verticalAnimator: MoveAnimator,
    private val maxScale: Float,
) {

    private val scaleXSpring = scaleSpring(DynamicAnimation.SCALE_X)
    private val scaleYSpring = scaleSpring(DynamicAnimation.SCALE_Y)

    private fun scaleSpring(property: DynamicAnimation.ViewProperty) =
        SpringAnimation(target, property).apply {
            spring = SpringForce()
                .setStiffness(SpringForce.STIFFNESS_LOW)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
        }

    fun onScaled(scaleFactor: Float) {
        scaleXSpring.cancel()
        scaleYSpring.cancel()
        target.scaleX *= scaleFactor
        target.scaleY *= scaleFactor
    }

    fun onScaleEnded() {
        val scale = target.scaleX.coerceIn(1f, maxScale)
        if (scale != target.scaleX) {
            scaleXSpring.animateToFinalPosition(scale)
            scaleYSpring.animateToFinalPosition(scale)
            // The bounds are checked against the final scale, once the spring has settled.
            scaleXSpring.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
                override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
                    animation?.removeEndListener(this)
                    if (!canceled) onMoveEnded()
                }
            })
        } else {
            onMoveEnded()
        }
    }

    fun onMoved(dx: Float, dy: Float) {
        horizontalAnimator.move(dx)
        verticalAnimator.move(dy)
    }

    fun onFlinged(velocityX: Float, velocityY: Float) {
        horizontalAnimator.fling(velocityX)
        verticalAnimator.fling(velocityY)
    }

    fun onMoveEnded() {
        horizontalAnimator.adjust()
        verticalAnimator.adjust()
    }

    companion object {
        /**
         * An animator for [target] that keeps it covering [frame] and lets it grow up to [maxScale].
         */
        fun of(target: View, frame: RectF, maxScale: Float): GestureAnimator =
            GestureAnimator(
                target,
                HorizontalAnimatorImpl(target, frame.left, frame.right),
                VerticalAnimatorImpl(target, frame.top, frame.bottom),
                maxScale,
            )
    }
}
