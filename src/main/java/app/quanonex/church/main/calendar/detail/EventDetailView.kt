/*
 * Defines the contract between an event detail screen and the code that drives it. The view
 * exposes its opening parameters and holds a Delegate, which receives user actions, and a
 * DataSource, which it queries for the event, attendances, group and loading state it displays.
 * Commands flow the other way: saving to the calendar, navigating to editing or back, and suspend
 * prompts that pause the caller until a confirmation or a recurring-event option comes back.
 */
package app.quanonex.church.main.calendar.detail

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.main.calendar.EditOrDeleteRecurringEventOption
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.user.MinimalUser

import org.joda.time.DateTime

interface EventDetailView : DonkeyView {
    val parameters: EventDetailParameters

    var delegate: Delegate

    var dataSource: DataSource

    /**
     * The flag lets the caller save one occurrence rather than the whole recurring series.
     */
    fun saveToCalendar(saveOnlyThisEvent: Boolean)

    fun navigateToCreateOrEditEventPage(parameters: CreateOrEditEventParameters)

    /**
     * updatedEvent defaults to null, so a back navigation carries an event only when the caller
     * passes one.
     */
    fun navigateBack(transitionType: TransitionType, updatedEvent: Event? = null)

    /**
     * Suspends the caller until a Boolean result is ready, so deletion logic can wait for it
     * inline.
     */
    suspend fun confirmDeleteEvent(): Boolean

    suspend fun chooseSaveToCalendarOption(): EditOrDeleteRecurringEventOption

    /**
     * Suspends until an option is returned, with the offered set and the preselected option given
     * by the caller.
     */
    suspend fun confirmDeleteRecurringEvent(
        options: Set<EditOrDeleteRecurringEventOption>,
        selectedOption: EditOrDeleteRecurringEventOption
    ): EditOrDeleteRecurringEventOption

    /**
     * Receives every user action from the screen; the view only forwards them here.
     */
    interface Delegate {
        fun onAttendanceSelected(attendanceState: EventAttendanceState)
        fun onGroupNameClicked()
        fun onUserClicked(user: MinimalUser)
        fun onPdfSelected(remotePdf: RemotePdf)
        fun onMuteOrUnmuteEventButtonClicked()
        fun onShareEventInGroupClicked(groupToShareIn: Group, event: Event)
        fun onSaveToCalendarButtonClicked()
        fun onEditEventButtonClicked()
        fun onEventUpdated(event: Event)
        fun onDeleteEventButtonClicked()
        fun onRefresh()
        fun onBackButtonClicked()
    }

    /**
     * Supplies the state the view renders; the view reads it on demand rather than storing it.
     */
    interface DataSource {
        val isLoading: Boolean
        val isDeletingEvent: Boolean
        fun event(): Event?
        fun recurrenceRule(): RecurrenceRule?
        fun eventAttendances(): List<EventAttendance>
        fun startDateTime(): DateTime?
        fun eventAttendanceInfo(): EventAttendanceInfo?
        fun canRegisterAttendance(): Boolean
        fun group(): MinimalGroup?
        fun transitionType(): TransitionType?
        fun groupsWithPermissionToCreatePosts(): List<Group>
        /**
         * Nullable, so a caller must handle an event that has no share URL.
         */
        fun shareEventUrl(event: Event): String?
    }
}
