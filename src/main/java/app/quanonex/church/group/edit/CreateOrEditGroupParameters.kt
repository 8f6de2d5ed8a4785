/*
 * Carries a transition type and an optional group to the create-or-edit page.
 */
package app.quanonex.church.group.edit

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Group

data class CreateOrEditGroupParameters(
    val transitionType: TransitionType,
    val group: Group?
)
