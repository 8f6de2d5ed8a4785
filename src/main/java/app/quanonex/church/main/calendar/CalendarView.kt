/*
 * Contract for a calendar screen built on DonkeyView. The screen pulls the state it shows through
 * DataSource and reports user actions through Delegate. The screen's owner pushes navigation and
 * event-update notices to it through the two methods.
 */
package app.quanonex.church.main.calendar

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.model.Event

interface CalendarView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    fun navigateToCreateOrEditEventPage(parameters: CreateOrEditEventParameters)

    /**
     * groupId is nullable, so a notice may name no single group.
     */
    fun notifyEventsUpdated(groupId: String?)

    interface DataSource {
        fun canSeeGroups(): Boolean
        fun hasUnreadNotifications(): Boolean
        fun isLoadingGroups(): Boolean
        fun selectedViewModel(): GroupWithEventsViewModel?
        fun viewModels(): List<GroupWithEventsViewModel>
    }

    interface Delegate {
        fun onCreateEventButtonClicked()
        fun onEventCreated(event: Event)
        fun onEventSelected(event: Event)
        fun onEventUpdated(event: Event)
        /**
         * group defaults to null, so a caller can report the click without naming a group.
         */
        fun onGroupTitleClicked(group: MinimalGroup? = null)
        fun onLoadMoreEvents(viewModel: GroupWithEventsViewModel)
        fun onNotificationCenterButtonClicked()
        fun onRefreshEvents()
        fun onUserProfileButtonClicked()
        fun onViewModelSelected(viewModel: GroupWithEventsViewModel)
    }
}
