package app.quanonex.church.api.event

import androidx.annotation.Keep
import app.quanonex.church.model.Event
import org.joda.time.DateTime

/**
 * One page of events; a null nextEventStart means there are no more pages.
 */
@Keep
data class EventsResponse(
    val events: List<Event>,
    val nextEventStart: DateTime? = null
)
