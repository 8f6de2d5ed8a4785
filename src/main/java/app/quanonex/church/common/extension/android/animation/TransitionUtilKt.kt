package app.quanonex.church.common.extension.android.animation

import androidx.transition.Transition

/** Adds a listener that's called when the transition ends. */
fun Transition.addOnTransitionEndListener(listener: () -> Unit): Transition {
    // Returns the same transition so calls can be chained.
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) = listener()
    })
    return this
}
