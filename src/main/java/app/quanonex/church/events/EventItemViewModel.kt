/*
 * Row item that carries an event and whether it begins or ends its section.
 */
package app.quanonex.church.events

import app.quanonex.church.model.Event

data class EventItemViewModel(
    val event: Event,
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean
) : EventViewModel()
