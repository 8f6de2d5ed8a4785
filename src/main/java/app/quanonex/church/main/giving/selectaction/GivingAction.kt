/*
 * Immutable entry for one giving choice; charities or fundraiser are filled depending on type.
 */
package app.quanonex.church.main.giving.selectaction

import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Charity

data class GivingAction(
    val type: GivingActionType,
    val isSelected: Boolean = false,
    val charities: List<Charity> = emptyList(),
    val fundraiser: SharedFundraiser? = null,
)
