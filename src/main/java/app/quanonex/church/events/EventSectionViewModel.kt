package app.quanonex.church.events

import org.joda.time.LocalDate

/**
 * The header that opens the events of one [date].
 */
data class EventSectionViewModel(
    val date: LocalDate
) : EventViewModel()
