/*
 * Carries an optional group and an optional event, with the event left null when not given.
 */
package app.quanonex.church.main.calendar.createoredit.standardrecurrence

import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.model.Event

data class CreateOrEditEventParameters(
    val group: MinimalGroup?,
    val event: Event? = null
)
