package app.quanonex.church.main.calendar.detail

import app.quanonex.church.model.Event
import app.quanonex.church.post.SharedEvent

/**
 * Loads the event of a shared event at the shared event's start.
 */
internal suspend fun EventDetailController.loadDeferredEvent(sharedEvent: SharedEvent): Event {
    // Passes view::pdfUri as a function reference, not its current value.
    return eventRepository.getEvent(sharedEvent.id, sharedEvent.start, view::pdfUri)
}
