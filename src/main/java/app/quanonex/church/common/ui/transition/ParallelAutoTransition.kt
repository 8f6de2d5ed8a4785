package app.quanonex.church.common.ui.transition

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * An AutoTransition whose fades and bounds changes run together instead of one after another.
 */
class ParallelAutoTransition : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(Fade(Fade.OUT)).addTransition(ChangeBounds()).addTransition(Fade(Fade.IN))
    }
}
