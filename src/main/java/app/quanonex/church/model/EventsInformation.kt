package app.quanonex.church.model

import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.events.EventViewModel
import org.joda.time.DateTime

/**
 * Unless given, nextEventStart is midnight of the current day when created.
 */
data class EventsInformation(
    val isLoading: Boolean = false,
    val events: List<Event> = emptyList(),
    val eventViewModels: List<EventViewModel> = emptyList(),
    val nextEventStart: DateTime? = now.withTimeAtStartOfDay()
)

/**
 * The server sends no next start once the last page of events has been fetched.
 */
val EventsInformation.hasFetchedAllEvents: Boolean
    get() = nextEventStart == null
