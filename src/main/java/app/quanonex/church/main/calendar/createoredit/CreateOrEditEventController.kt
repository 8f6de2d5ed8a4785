/*
 * Runs a form screen that creates a new calendar event or edits an existing one, acting both as
 * the data source the view reads and as the delegate that receives its input. Form state lives in
 * private fields, prefilled by setEvent from the view's parameters or from restored state; most
 * input handlers update those fields and ask the view to redraw. Finishing goes through
 * createOrEditEventIfPossible, which may ask which recurring occurrences to change, compresses
 * local PDFs and creates or updates the event through EventRepository, with progress kept in
 * uploadInfo. Afterwards the view either goes back or opens the promote page.
 */
package app.quanonex.church.main.calendar.createoredit

import android.os.Parcelable
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.datetime.roundUpToNearestHour
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.donkey.CacheType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.main.calendar.EditOrDeleteRecurringEventOption
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceParameters
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Media
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.model.excludesStartDates
import app.quanonex.church.model.hasDurationOfMultipleDays
import app.quanonex.church.model.isRecurring
import app.quanonex.church.model.toMinimalGroup
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.recurrencerule.RecurrenceRule
import app.quanonex.church.recurrencerule.RecurrenceRuleFactory
import app.quanonex.church.repository.EventRepository
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime

class CreateOrEditEventController(
    private val view: CreateOrEditEventView,
    private val groupRepository: GroupRepository,
    private val eventRepository: EventRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), CreateOrEditEventView.DataSource, CreateOrEditEventView.Delegate {
    /**
     * Read once at construction, so the group and event passed by the view determine the initial
     * form.
     */
    private val parameters: CreateOrEditEventParameters? = view.parameters

    /**
     * Non-null only while editing; isEditing, canMakeRecurring and canToggleAttendance all derive
     * from it.
     */
    private var event: Event? = null
    /**
     * A group passed in parameters preselects the group; when it is null, finishing opens the
     * group picker instead of saving.
     */
    private var group: MinimalGroup? = parameters?.group
    private var title = ""
    /**
     * A new event starts at the next full hour and lasts one hour, e.g. 09:20 gives 10:00–11:00.
     */
    private var startDateTime: DateTime = DateTime.now().roundUpToNearestHour()
    private var endDateTime: DateTime = startDateTime.plusHours(1)
    private var recurrenceRule: RecurrenceRule? = null
    private var isAllDay = false
    private var canMembersRegisterAttendance = true
    private var description = ""
    private var location = ""
    /**
     * Can hold both RemotePdf entries already attached to the event and LocalPdf entries picked on
     * the device; only the local ones are compressed and uploaded.
     */
    private var pdfs: List<Pdf> = emptyList()
    private var uploadInfo = UploadInfo()
    /**
     * Each assignment clears uploadInfo and redraws, so progress starts empty at the beginning of
     * a submission and is cleared again when it ends.
     */
    private var isFinishing = false
        set(value) {
            field = value
            uploadInfo = UploadInfo()
            view.notifyDataChanged()
        }

    /**
     * The view must have its data source and delegate before setEvent fills the fields. For a new
     * event, setEvent leaves the defaults in place.
     */
    init {
        view.dataSource = this
        view.delegate = this

        setEvent(parameters?.event)
    }

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onGroupSelected(group: Group) {
        groupSelected(group)
    }

    override fun onSelectGroupButtonClicked() {
        view.showSelectGroup()
    }

    /**
     * The parameter shadows the property, so the new title is passed on together with the current
     * description and location. The same pattern holds for the description, location and date
     * handlers below.
     */
    override fun onTitleChanged(title: String) {
        titleOrDescriptionOrLocationChanged(title, description, location)
    }

    override fun onDescriptionChanged(description: String) {
        titleOrDescriptionOrLocationChanged(title, description, location)
    }

    override fun onLocationChanged(location: String) {
        titleOrDescriptionOrLocationChanged(title, description, location)
    }

    override fun onStartDateChanged(startDateTime: DateTime) {
        dateChanged(startDateTime, endDateTime, isAllDay)
    }

    override fun onEndDateChanged(endDateTime: DateTime) {
        dateChanged(startDateTime, endDateTime, isAllDay)
    }

    override fun onIsAllDayChanged(isAllDay: Boolean) {
        dateChanged(startDateTime, endDateTime, isAllDay)
    }

    override fun canToggleAttendance(): Boolean {
        return canToggleAttendance
    }

    override fun onCanMembersRegisterAttendance(canMembersRegisterAttendance: Boolean) {
        canMembersRegisterAttendanceChanged(canMembersRegisterAttendance)
    }

    override fun onRecurringButtonClicked() {
        val parameters = StandardRecurrenceParameters(startDateTime.toLocalDate(), recurrenceRule)
        view.navigateToStandardRecurrencePage(parameters)
    }

    override fun onRecurrenceRuleUpdate(recurrenceRule: RecurrenceRule?) {
        recurrenceRuleUpdated(recurrenceRule)
    }

    override fun onDeletePdfButtonClicked(pdf: Pdf) {
        pdfDeleted(pdf)
    }

    override fun onSelectPdfButtonClicked() {
        view.navigateToSelectPdfPage()
    }

    override fun onFinishButtonClicked() {
        finishButtonClicked()
    }

    /**
     * Returns to the previous screen with the event carried in the promote parameters, or with no
     * event when they are null.
     */
    override fun onPromotionSkipped(parameters: PromoteParameters?) {
        view.navigateBack(parameters?.event)
    }

    override fun canFinish(): Boolean {
        return canFinish
    }

    override fun canMakeRecurring(): Boolean {
        return canMakeRecurring
    }

    override fun canMembersRegisterAttendance(): Boolean {
        return canMembersRegisterAttendance
    }

    override fun description(): String {
        return description
    }

    override fun endDateTime(): DateTime {
        return endDateTime
    }

    override fun group(): MinimalGroup? {
        return group
    }

    override fun groups(): List<Group> {
        return groupsWithPermissionToCreateEvents
    }

    override fun isAllDay(): Boolean {
        return isAllDay
    }

    /**
     * True when the controller was given an existing event to edit, either at construction or on
     * restore.
     */
    override fun isEditing(): Boolean {
        return event != null
    }

    override fun location(): String {
        return location
    }

    override fun onLocalPdfSelected(localPdf: LocalPdf) {
        localPdfSelected(localPdf)
    }

    override fun onPdfButtonClicked(pdf: Pdf) {
        navigateToPdfPageIfPossible(pdf)
    }

    override fun pdfs(): List<Pdf> {
        return pdfs
    }

    override fun startDateTime(): DateTime {
        return startDateTime
    }

    override fun title(): String {
        return title
    }

    override fun recurrenceRule(): RecurrenceRule? {
        return recurrenceRule
    }

    override fun isFinishing(): Boolean {
        return isFinishing
    }

    override fun uploadInfo(): UploadInfo {
        return uploadInfo
    }

    /**
     * Writes the group and event into the same bundle under separate keys, chosen by runtime type,
     * with Moshi JSON strings as the fallback. A null value removes the key, so a stale value from
     * an earlier save is not restored.
     */
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val group: Any? = group
        val groupBundle = state.bundle
        when (group) {
            null -> groupBundle.remove("group")
            is CharSequence -> groupBundle.putCharSequence("group", group)
            is Parcelable -> groupBundle.putParcelable("group", group)
            else -> groupBundle.putString("group", getMoshi().adapter(MinimalGroup::class.java).toJson(this.group))
        }

        val event: Any? = event
        val eventBundle = state.bundle
        when (event) {
            null -> eventBundle.remove("event")
            is CharSequence -> eventBundle.putCharSequence("event", event)
            is Parcelable -> eventBundle.putParcelable("event", event)
            else -> eventBundle.putString("event", getMoshi().adapter(Event::class.java).toJson(this.event))
        }
    }

    /**
     * Reads both keys back as Moshi JSON strings. A parse failure is printed and then rethrown,
     * not swallowed. A missing key gives null.
     */
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val groupBundle = savedState.bundle
        group = if (groupBundle.containsKey("group")) {
            groupBundle.getString("group", null)?.let { json ->
                try {
                    getMoshi().adapter(MinimalGroup::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        } else {
            null
        }

        val eventBundle = savedState.bundle
        val restoredEvent = if (eventBundle.containsKey("event")) {
            eventBundle.getString("event", null)?.let { json ->
                try {
                    getMoshi().adapter(Event::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        } else {
            null
        }
        // setEvent reloads title, dates, rule, attendance, description, location and PDFs from the
        // restored event, replacing the field values that were set before it.
        setEvent(restoredEvent)
    }

    private fun createOrEditEventIfPossible() {
        // Runs on the main dispatcher because it touches the view between suspending repository
        // and compression calls.
        launchWithSupervisorScope(Dispatchers.Main) {
            // Ignores further taps while a submission is already running.
            if (isFinishing) return@launchWithSupervisorScope

            val group = group

            if (group == null) {
                view.showSelectGroup()
                return@launchWithSupervisorScope
            }

            val event = event
            var editOption: EditOrDeleteRecurringEventOption? = null

            if (event != null) {
                // Only edits of existing events can prompt for a recurrence scope. A null result
                // means no prompt was needed and leads to a plain update.
                editOption = confirmEditRecurringEventIfNeeded(event, recurrenceRule)

                if (editOption == EditOrDeleteRecurringEventOption.CANCEL) return@launchWithSupervisorScope
            }

            try {
                // This must come before setting numberOfFilesToCompress, because the isFinishing
                // setter replaces uploadInfo with a fresh instance.
                isFinishing = true

                uploadInfo = uploadInfo.copy(numberOfFilesToCompress = pdfs.filterIsInstance<LocalPdf>().size)
                view.notifyDataChanged()

                val localPdfFiles = getCompressedPdfs()
                val recurrenceRuleString = RecurrenceRuleFactory.toRRUleString(recurrenceRule)
                @Suppress("UNCHECKED_CAST")
                val onUploadProgressUpdatedListener = CreateOrEditEventFunction(this@CreateOrEditEventController, 5) as (Int) -> Unit

                val newOrUpdatedEvent = if (event == null) {
                    createEvent(group, recurrenceRuleString, localPdfFiles, onUploadProgressUpdatedListener)
                } else {
                    updateEvent(event, recurrenceRuleString, editOption, localPdfFiles, onUploadProgressUpdatedListener)
                }

                view.cleanMediaCache(CacheType.EVENT_MEDIA)

                val newOrUpdatedEventGroup = groupRepository.myGroupsWithoutMyChurch.firstOrNull { it.id == newOrUpdatedEvent.groupId }
                val hasNoGroupsWithPermissionToCreatePost = groupRepository.myGroupsWithPermissionToCreatePosts.isEmpty()

                // The promote page opens only for a newly created event whose group is among the
                // user's groups (excluding my church), that allows attendance registration, and
                // when the user has at least one group where posting is allowed. Every other case
                // goes straight back with the resulting event.
                if (newOrUpdatedEventGroup == null || event != null || !newOrUpdatedEvent.canMembersRegisterAttendance || hasNoGroupsWithPermissionToCreatePost) {
                    view.navigateBack(newOrUpdatedEvent)
                } else {
                    view.navigateToPromotePage(
                        PromoteParameters(
                            groupToPlacePostIn = newOrUpdatedEventGroup,
                            event = newOrUpdatedEvent
                        )
                    )
                }
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
                // The event media cache is cleared on both success and failure, so compressed
                // files are removed in both cases.
                view.cleanMediaCache(CacheType.EVENT_MEDIA)
            } finally {
                isFinishing = false
            }
        }
    }

    /**
     * Builds the changed copy of the event and sends it according to the chosen scope. THIS_EVENT
     * and THIS_AND_FOLLOWING_EVENTS return the repository's result directly; any other option
     * updates the event and then fetches it again.
     */
    private suspend fun updateEvent(event: Event, recurrenceRuleString: String?, editOption: EditOrDeleteRecurringEventOption?, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: (Int) -> Unit): Event {
        // For all events, the series keeps its first date and only the time changes. For example,
        // a series starting 1 Mar at 10:00, edited from its 15 Mar occurrence to 11:00, gets 1 Mar
        // 11:00.
        val start = if (editOption == EditOrDeleteRecurringEventOption.ALL_EVENTS) {
            event.initialStart.withTime(startDateTime.toLocalTime())
        } else {
            startDateTime
        }

        val end = if (editOption in listOf(EditOrDeleteRecurringEventOption.THIS_EVENT, EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS)) {
            endDateTime
        } else if (editOption != null && event.end.toLocalDate() == endDateTime.toLocalDate()) {
            event.initialEnd.withTime(endDateTime.toLocalTime())
        } else {
            endDateTime
        }

        val remotePdfs = pdfs.filterIsInstance<RemotePdf>()

        val updatedEvent = event.copy(
            title = title,
            start = start,
            end = end,
            isAllDay = isAllDay,
            recurrenceRule = recurrenceRuleString,
            description = description,
            location = location,
            pdfs = remotePdfs,
            canMembersRegisterAttendance = if (canToggleAttendance) canMembersRegisterAttendance else false
        )

        when (editOption) {
            EditOrDeleteRecurringEventOption.THIS_EVENT -> return eventRepository.createChildEvent(event, updatedEvent, event.excludesStartDates, localPdfFiles, onUploadProgressUpdatedListener)
            // The split point is the occurrence start moved back by numberOfDaysFromInitialStart
            // days.
            EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS -> return eventRepository.splitEvent(updatedEvent.id, event.start.minusDays(event.numberOfDaysFromInitialStart), updatedEvent, localPdfFiles, onUploadProgressUpdatedListener)
            else -> eventRepository.update(updatedEvent, localPdfFiles, onUploadProgressUpdatedListener)
        }

        // Reloads the event for the occurrence that was being edited, resolving PDF URIs through
        // the view.
        return eventRepository.getEvent(updatedEvent.id, event.start, view::pdfUri)
    }

    private fun titleOrDescriptionOrLocationChanged(title: String, description: String, location: String) {
        this.title = title
        this.description = description
        this.location = location

        view.notifyDataChanged()
    }

    private suspend fun createEvent(group: MinimalGroup, recurrenceRuleString: String?, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: (Int) -> Unit): Event {
        // The id is empty and pdfs is empty: local files travel separately in localPdfFiles, and
        // the repository returns the stored event.
        val event = Event(
            id = "",
            parentId = null,
            groupId = group.id,
            title = title,
            group = group,
            initialStart = startDateTime,
            initialEnd = endDateTime,
            start = startDateTime,
            end = endDateTime,
            isAllDay = isAllDay,
            recurrenceRule = recurrenceRuleString,
            description = description,
            location = location,
            pdfs = emptyList(),
            canMembersRegisterAttendance = canMembersRegisterAttendance
        )
        return eventRepository.create(event, localPdfFiles, onUploadProgressUpdatedListener)
    }

    private suspend fun confirmEditRecurringEventIfNeeded(event: Event, recurrenceRule: RecurrenceRule?): EditOrDeleteRecurringEventOption? {
        // No prompt is shown when either the stored event or the form has no rule, for example
        // when a one-off event becomes recurring or a rule is removed.
        if (event.recurrenceRule == null || recurrenceRule == null) return null
        val recurrenceRuleUnchanged = RecurrenceRuleFactory.fromRRuleString(event.initialStart, event.recurrenceRule) == recurrenceRule
        val isFirstEvent = event.isFirstRecurrence
        // Editing the whole series is offered only for a single-day occurrence or the first
        // occurrence, and only while the start date still matches the occurrence's first day
        // computed the same way as in setEvent.
        val canEditAllEvents = (!event.hasDurationOfMultipleDays || (event.hasDurationOfMultipleDays && event.isFirstRecurrence))
            && event.start.minusDays(event.numberOfDaysFromInitialStart).toLocalDate() == startDateTime.toLocalDate()
        val editOptions = mutableSetOf<EditOrDeleteRecurringEventOption>()

        if (recurrenceRuleUnchanged) {
            editOptions += EditOrDeleteRecurringEventOption.THIS_EVENT
        }

        if (!isFirstEvent) {
            editOptions += EditOrDeleteRecurringEventOption.THIS_AND_FOLLOWING_EVENTS
        }

        if (canEditAllEvents) {
            editOptions += EditOrDeleteRecurringEventOption.ALL_EVENTS
        }

        // Guarantees the dialog always has at least one choice. For example, a changed rule on the
        // first occurrence with a moved start date leaves only ALL_EVENTS.
        if (editOptions.isEmpty()) {
            editOptions += EditOrDeleteRecurringEventOption.ALL_EVENTS
        }

        // The set keeps insertion order, so the default is THIS_EVENT when it is offered, then
        // THIS_AND_FOLLOWING_EVENTS, then ALL_EVENTS.
        return view.confirmEditRecurringEvent(editOptions, editOptions.first())
    }

    private fun finishButtonClicked() {
        if (!canFinish) return

        createOrEditEventIfPossible()
    }

    private fun navigateBackIfPossible() {
        // Back is ignored during submission. An open group picker is closed before the page itself
        // is left.
        if (isFinishing) return

        if (view.isSelectGroupVisible) {
            view.hideSelectGroup()
        } else {
            view.navigateBack()
        }
    }

    private fun navigateToPdfPageIfPossible(pdf: Pdf) {
        // Only picked local PDFs can be opened from here; taps on remote ones do nothing.
        if (pdf !is LocalPdf) return
        view.navigateToShowPdfPage(pdf)
    }

    /**
     * A new event can always be made recurring; an existing one follows its own flag.
     */
    private val canMakeRecurring get() = event?.canMakeRecurring ?: true
    private val canToggleAttendance get() = event?.feedId == null

    private fun groupSelected(group: Group) {
        this.group = group.toMinimalGroup()
        view.notifyDataChanged()
    }

    /**
     * Unlike the other handlers, this one does not redraw the view.
     */
    private fun canMembersRegisterAttendanceChanged(value: Boolean) {
        this.canMembersRegisterAttendance = value
    }

    private fun recurrenceRuleUpdated(recurrenceRule: RecurrenceRule?) {
        this.recurrenceRule = recurrenceRule
        view.notifyDataChanged()
    }

    private fun pdfDeleted(pdf: Pdf) {
        pdfs -= pdf
        view.notifyDataChanged()
    }

    /**
     * Keeps the end after the start. Moving the end to or before the start pulls the start to one
     * hour before the new end; for example, an end of 09:00 against a start of 10:00 makes the
     * start 08:00.
     */
    private fun dateChanged(startDateTime: DateTime, endDateTime: DateTime, isAllDay: Boolean) {
        val startDateTimeUnchanged = this.startDateTime == startDateTime
        val startTimeUnchanged = this.startDateTime.toLocalTime() == startDateTime.toLocalTime()
        val endDateTimeUnchanged = this.endDateTime == endDateTime
        val endsOnStartDateOrAtMidnight = endDateTime.toLocalDate() == startDateTime.toLocalDate() ||
            (startDateTime.toLocalDate() != endDateTime.toLocalDate() && endDateTime.toLocalTime().hourOfDay == 0)
        val endDateChangedBeforeStartDate = !endDateTimeUnchanged && (endDateTime.isBefore(startDateTime) || endDateTime == startDateTime)
        val startDateChangedAfterEndDate = !startDateTimeUnchanged && (startDateTime.isAfter(endDateTime) || startDateTime == endDateTime)

        this.startDateTime = if (endDateChangedBeforeStartDate) {
            endDateTime.minusHours(1)
        } else {
            startDateTime
        }

        // When the start moves to or past the end, the end keeps its time on the new start date if
        // that time is still later, otherwise it becomes start plus one hour. For example, start
        // 10:00 and end 11:00 with the start moved to 12:00 gives 13:00; with the start moved to
        // 09:00 the next day, it gives 11:00 that day.
        this.endDateTime = when {
            startDateChangedAfterEndDate -> {
                if (startDateTime.toLocalTime() >= endDateTime.toLocalTime()) {
                    startDateTime.plusHours(1)
                } else {
                    startDateTime.withTime(endDateTime.toLocalTime())
                }
            }

            else -> {
                // Changing only the start time of a same-day event, or of one ending at midnight,
                // resets its length to one hour. An event spanning several days and ending at
                // 15:00 keeps its end.
                if (!startTimeUnchanged && endsOnStartDateOrAtMidnight) {
                    startDateTime.plusHours(1)
                } else {
                    endDateTime
                }
            }
        }

        this.isAllDay = isAllDay

        view.notifyDataChanged()
    }

    private fun localPdfSelected(localPdf: LocalPdf) {
        // Limits are in bytes: more than 10,000,000 for one file is refused. The count limit
        // covers remote and local PDFs together.
        if (localPdf.size > 10_000_000L) {
            view.notifyErrorOccurred(ErrorMessageType.FILE_TOO_LARGE)
        } else if (pdfs.size == SELECT_MULTIPLE_PDFS_LIMIT) {
            view.notifyErrorOccurred(ErrorMessageType.SELECT_MULTIPLE_PDFS_LIMIT_EXCEEDED)
        } else {
            pdfs += localPdf

            loadPdfThumbnailIfNeeded(localPdf)
        }

        // Redraws in every branch, so the error state and the updated list are both shown.
        view.notifyDataChanged()
    }

    private fun loadPdfThumbnailIfNeeded(localPdf: LocalPdf) {
        launchWithSupervisorScope {
            // PDFs that already carry a bitmap are not loaded again.
            if (localPdf.bitmap != null) return@launchWithSupervisorScope

            try {
                val bitmap = view.loadThumbnail(localPdf)
                val newLocalPdf = localPdf.copy(bitmap = bitmap)
                // The list entry is replaced by equality with the original, since the list may
                // have changed while the thumbnail was loading.
                pdfs = pdfs.replaceElement(localPdf, newLocalPdf)
            } catch (exception: Exception) {
                // The failure is kept on the entry itself so the view can show that this PDF could
                // not be opened.
                pdfs = pdfs.replaceElement(localPdf, localPdf.copy(exception = exception))
                view.notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
            } finally {
                view.notifyDataChanged()
            }
        }
    }

    /**
     * Only a non-blank title is needed. The missing-group case is handled during finishing by
     * opening the picker.
     */
    private val canFinish: Boolean
        get() = title.isNotBlank()

    private fun setEvent(value: Event?) {
        event = value

        if (value == null) return

        title = value.title
        isAllDay = value.isAllDay
        // A recurring occurrence is shown from its first day: a start on 12 Mar with
        // numberOfDaysFromInitialStart 2 becomes 10 Mar. A one-off event uses initialStart.
        startDateTime = if (value.isRecurring) value.start.minusDays(value.numberOfDaysFromInitialStart) else value.initialStart
        endDateTime = value.end
        recurrenceRule = RecurrenceRuleFactory.fromRRuleString(value.initialStart, value.recurrenceRule)
        canMembersRegisterAttendance = value.canMembersRegisterAttendance
        description = value.description ?: ""
        location = value.location ?: ""
        pdfs = value.pdfs
    }

    /**
     * Recomputed on every read from the repository's current groups, keeping only groups where
     * events can be created.
     */
    private val groupsWithPermissionToCreateEvents get() = run {
        groupRepository.myGroupsWithoutMyChurch
            .filter { it.canCreateEvents }
            .map {
                if (it.id == group?.id) {
                    it.copy(canCreateEvents = true)
                } else {
                    it
                }
            }
    }

    private suspend fun getCompressedPdfs(): List<LocalPdfFile> {
        // Tracks the latest progress for each file, so a file reporting several times is counted
        // once.
        var compressionProgressByMedia = mapOf<Media, Int>()

        val localPdfs = pdfs.filterIsInstance<LocalPdf>()
        val localPdfFiles = view.localPdfsToFiles(CacheType.EVENT_MEDIA, localPdfs) { media, currentProgress ->
            val mediaAlreadyCompressed = currentProgress == 100

            compressionProgressByMedia = compressionProgressByMedia + (media to currentProgress)

            // For example, with A at 100 and B reporting 40, numberOfCompressedFiles is 1 and
            // compressProgress is 40. A report of 100 resets compressProgress to 0 for the next
            // file.
            uploadInfo = uploadInfo.copy(
                numberOfCompressedFiles = compressionProgressByMedia.count { it.value == 100 },
                compressProgress = if (mediaAlreadyCompressed) 0 else currentProgress
            )

            view.notifyDataChanged()
        }

        // The sum covers each compressed file plus its thumbnail, only for local PDFs. Above
        // 50,000,000 bytes the whole submission fails, and the exception type depends on how many
        // local PDFs there are.
        val filesSize = localPdfFiles.sumOf { it.file.length() + it.thumbnailFile.length() }

        if (filesSize > 50_000_000L) {
            throw if (localPdfs.size > 1) FilesTooLargeException() else FileTooLargeException()
        }

        return localPdfFiles
    }

    companion object {
        /**
         * Reached as soon as the list holds this many entries, because localPdfSelected checks for
         * equality.
         */
        const val SELECT_MULTIPLE_PDFS_LIMIT = 10

        /**
         * Shows the upload progress of the event's files as the request body is written.
         */
        @JvmStatic
        fun onUploadProgressUpdated(controller: CreateOrEditEventController, uploadProgress: Int) {
            // Called with a controller instance rather than on this, so it can be reached through
            // this static entry point.
            controller.uploadInfo = controller.uploadInfo.copy(uploadProgress = uploadProgress)
            controller.view.notifyDataChanged()
        }
    }
}
