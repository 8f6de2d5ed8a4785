/*
 * A transition set that holds one ChangeBounds and animates views moving or resizing.
 */
package app.quanonex.church.common.ui.transition

import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet

class ChangeBoundsTransition : TransitionSet() {
    init {
        ordering = ORDERING_SEQUENTIAL
        addTransition(ChangeBounds())
    }
}
