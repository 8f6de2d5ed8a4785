package app.quanonex.church.main.giving.history

import app.quanonex.church.common.ui.transition.TransitionType

/**
 * The page closes with the reverse of transitionType.
 */
data class GivingHistoryParameters(
    val transitionType: TransitionType
)
