/*
 * A transition set that fades leaving views out before fading entering views in.
 */
package app.quanonex.church.common.ui.transition

import androidx.transition.Fade
import androidx.transition.TransitionSet

class FadeTransition : TransitionSet() {
    init {
        ordering = ORDERING_SEQUENTIAL
        addTransition(Fade(Fade.OUT)).addTransition(Fade(Fade.IN))
    }
}
