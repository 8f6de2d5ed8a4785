package app.quanonex.church.events

import org.joda.time.DateTime

/**
 * The loading row at the end of a page, shown while events from [nextEventStart] on can still be
 * fetched.
 */
data class EventLoadingViewModel(
    val nextEventStart: DateTime
) : EventViewModel()
