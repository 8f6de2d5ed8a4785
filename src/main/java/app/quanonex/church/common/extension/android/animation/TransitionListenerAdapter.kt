/*
 * Gives every TransitionListener callback an empty body, so subclasses override only the events
 * they need.
 */
package app.quanonex.church.common.extension.android.animation

import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener

abstract class TransitionListenerAdapter : TransitionListener {

    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) = Unit

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
