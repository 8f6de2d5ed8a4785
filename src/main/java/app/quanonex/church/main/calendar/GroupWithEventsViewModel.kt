package app.quanonex.church.main.calendar

import app.quanonex.church.events.EventViewModel
import app.quanonex.church.model.Group
import org.joda.time.DateTime

/**
 * As a data class, equality includes isRefreshing and isSelected, so toggling either yields an
 * unequal instance.
 */
data class GroupWithEventsViewModel (
    val group: Group,
    val homeGroup: Group,
    val eventViewModels: List<EventViewModel>,
    val nextEventStart: DateTime?,
    val canCreateEvents: Boolean,
    val isDefaultGroup: Boolean,
    val isRefreshing: Boolean,
    val isSelected: Boolean
)

/**
 * The server sends no next start once the last page of the group's events has been fetched.
 */
val GroupWithEventsViewModel.hasFetchedAllEvents: Boolean
    get() = nextEventStart == null

/**
 * A group that was never fetched has no rows yet and still a next start; any fetch leaves rows (at
 * least the loading row) or no next start.
 */
val GroupWithEventsViewModel.hasFetchedEventsAtLeastOneTime: Boolean
    get() = eventViewModels.isNotEmpty() || hasFetchedAllEvents
