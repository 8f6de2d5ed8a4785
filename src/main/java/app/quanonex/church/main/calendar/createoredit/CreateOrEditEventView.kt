/*
 * Declares the contract between an event create-or-edit screen and the code that drives it. The
 * screen reads form values and permission flags through DataSource, and reports each edit or
 * button press through Delegate. Both are held in mutable properties that the driver assigns. The
 * driver sends commands back to the screen to show or hide the group picker, navigate, and ask how
 * an edit to a recurring event should apply.
 */
package app.quanonex.church.main.calendar.createoredit

import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.main.calendar.EditOrDeleteRecurringEventOption
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceParameters
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.recurrencerule.RecurrenceRule
import org.joda.time.DateTime

interface CreateOrEditEventView : DonkeyMediaView {
    var dataSource: DataSource
    var delegate: Delegate
    /**
     * Nullable, so the screen can be opened without any parameters.
     */
    val parameters: CreateOrEditEventParameters?

    fun showSelectGroup()
    fun hideSelectGroup()
    val isSelectGroupVisible: Boolean
    /**
     * The event defaults to null, so callers can navigate back without handing an event to the
     * previous screen.
     */
    fun navigateBack(event: Event? = null)
    fun navigateToStandardRecurrencePage(parameters: StandardRecurrenceParameters)
    /**
     * This is a suspend function, so it must be called from a coroutine. It receives the permitted
     * options and a current selection, and resumes with one option once the user answers.
     */
    suspend fun confirmEditRecurringEvent(allowedOptions: Set<EditOrDeleteRecurringEventOption>, selectedOption: EditOrDeleteRecurringEventOption): EditOrDeleteRecurringEventOption

    /**
     * These are getters the view calls to read the form. group() and recurrenceRule() are
     * nullable, so a missing group or a non-recurring event has to be handled.
     */
    interface DataSource {
        fun canFinish(): Boolean
        fun canToggleAttendance(): Boolean
        fun canMembersRegisterAttendance(): Boolean
        fun canMakeRecurring(): Boolean
        fun description(): String
        fun endDateTime(): DateTime
        fun group(): MinimalGroup?
        fun groups(): List<Group>
        fun isAllDay(): Boolean
        fun isEditing(): Boolean
        fun isFinishing(): Boolean
        fun location(): String
        fun pdfs(): List<Pdf>
        fun recurrenceRule(): RecurrenceRule?
        fun startDateTime(): DateTime
        fun title(): String
        fun uploadInfo(): UploadInfo
    }

    /**
     * Callbacks from the view. Change callbacks carry the new value, and PDF button callbacks
     * carry the Pdf that was acted on.
     */
    interface Delegate {
        fun onCanMembersRegisterAttendance(canMembersRegisterAttendance: Boolean)
        fun onBackButtonClicked()
        fun onDeletePdfButtonClicked(pdf: Pdf)
        fun onDescriptionChanged(description: String)
        fun onEndDateChanged(endDateTime: DateTime)
        fun onFinishButtonClicked()
        fun onGroupSelected(group: Group)
        fun onIsAllDayChanged(isAllDay: Boolean)
        fun onLocalPdfSelected(localPdf: LocalPdf)
        fun onLocationChanged(location: String)
        fun onPdfButtonClicked(pdf: Pdf)
        fun onPromotionSkipped(parameters: PromoteParameters?)
        /**
         * Null is a permitted value here, matching the nullable recurrenceRule() getter.
         */
        fun onRecurrenceRuleUpdate(recurrenceRule: RecurrenceRule?)
        fun onRecurringButtonClicked()
        fun onSelectGroupButtonClicked()
        fun onSelectPdfButtonClicked()
        fun onStartDateChanged(startDateTime: DateTime)
        fun onTitleChanged(title: String)
    }
}
