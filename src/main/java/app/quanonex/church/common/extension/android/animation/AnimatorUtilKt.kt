/*
 * Provides float interpolation and chainable animator helpers. The five-argument lerp clamps a
 * value to an input range and maps it onto an output range through the three-argument lerp. The
 * listener helpers attach a single callback and return the same Animator.
 */
package app.quanonex.church.common.extension.android.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Clamps before dividing, so if inputMin equals inputMax every value takes one of the first two
 * branches and no division by zero happens. For example, mapping 5 from 0..10 onto 100..200 gives
 * a ratio of 0.5 and a result of 150.
 */
fun lerp(outputMin: Float, outputMax: Float, inputMin: Float, inputMax: Float, value: Float): Float {
    return when {
        value <= inputMin -> outputMin
        value >= inputMax -> outputMax
        else -> {
            val ratio = (value - inputMin) / (inputMax - inputMin)
            lerp(outputMin, outputMax, ratio)
        }
    }
}

fun lerp(startValue: Float, endValue: Float, fraction: Float): Float {
    // The fraction is not clamped, so values outside 0..1 extrapolate past the endpoints.
    return startValue + (endValue - startValue) * fraction
}

/**
 * Only onAnimationEnd forwards to the listener; the other callbacks do nothing.
 */
fun Animator.addOnAnimationEndListener(listener: (animation: Animator) -> Unit): Animator {
    addListener(object : AnimatorListener {
        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationEnd(animator: Animator) = listener(animator)
        override fun onAnimationCancel(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit
    })
    return this
}

/** Adds a listener that's called when the animation starts. */
fun Animator.addOnAnimationStartListener(listener: (animation: Animator) -> Unit): Animator {
    addListener(object : AnimatorListener {
        override fun onAnimationStart(animator: Animator) = listener(animator)
        override fun onAnimationEnd(animator: Animator) = Unit
        override fun onAnimationCancel(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit
    })
    return this
}

/**
 * Because only one value is given, the animation starts from the view's current alpha.
 */
fun View.alphaAnimator(value: Float): ObjectAnimator {
    return ObjectAnimator.ofFloat(this, "alpha", value)
}

/**
 * Plays all [animators] at the same time; returns the same set so calls can be chained.
 */
fun AnimatorSet.playParallel(vararg animators: Animator): AnimatorSet {
    playTogether(*animators)
    return this
}
