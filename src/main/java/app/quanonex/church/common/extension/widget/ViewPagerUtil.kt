/*
 * Wraps ViewPager2 page-change callbacks as lambda-taking extensions, and adds a page scroll that
 * can animate by faking a drag. Each listener extension registers a new callback on every call, so
 * registering twice runs both handlers. scrollToPage reads width and currentItem once, then a
 * ValueAnimator calls beginFakeDrag, then fakeDragBy on each frame, then endFakeDrag, in that
 * order.
 */
package app.quanonex.church.common.extension.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import app.quanonex.church.common.extension.glide.GlideDrawableFunction
import kotlin.math.abs

fun ViewPager2.onPageScrollStateChanged(handler: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            handler(state)
        }

    })
}

fun ViewPager2.onPageScrolled(handler: (Int, Float, Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            handler(position, offset, offsetPixels)
        }

    })
}

fun ViewPager2.onPageSelected(handler: (Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            handler(position)
        }

    })
}

/**
 * The handler is wrapped in GlideDrawableFunction and passed on as the (Int) -> Unit scroll-state
 * handler.
 */
fun ViewPager2.onUserScroll(handler: () -> Unit) {
    onPageScrollStateChanged(GlideDrawableFunction<Int, Unit>(handler, 1))
}

/**
 * Ignores the idle and settling states and runs the handler only for the dragging state.
 */
fun invokeUserScrollHandler(handler: () -> Unit, state: Int) {
    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
        handler.invoke()
    }
}

@SuppressLint("RestrictedApi")
fun ViewPager2.scrollToPage(
    index: Int,
    animated: Boolean
) {
    // A negative index is dropped without scrolling.
    if (index < 0) {
        return
    }

    // To animate a page change we use our own fake drag behavior with a value
    // animator that drives it.
    if (animated && abs(currentItem - index) == 1) {
        // Only adjacent pages animate. For example, with width 1080, currentItem 2 and index 3,
        // the animator runs from 0 to 1080.
        val animator = ValueAnimator.ofInt(0, (width * (index - currentItem)))
        var previousValue = 0
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // This is the per-frame delta, negated so that moving forward drags the content left.
            // The deltas add up to minus the full range, which is one page width.
            val currentOffset = previousValue - currentValue
            previousValue = currentValue
            fakeDragBy(currentOffset.toFloat())
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 300
        animator.start()
        return
    }

    // Otherwise just set the page, unless a fake drag is in progress.
    if (!isFakeDragging) {
        setCurrentItem(index, animated)
    }
}
