package app.quanonex.church.main.calendar.detail

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ShowMapsIntent
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.chooseActivityIfPossible
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.core.capitalizeFirstLetter
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.localTimeRangeToShortStyleString
import app.quanonex.church.common.extension.datetime.toEventDetailStyleString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.media.PdfRowViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityEventDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.calendar.EditOrDeleteRecurringDialogContent
import app.quanonex.church.main.calendar.EditOrDeleteRecurringEventOption
import app.quanonex.church.main.calendar.attendance.attendancesSheet.EventAttendancesSheet
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewActivity
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.hasDurationOfMultipleDays
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.dispatch.UiCallbackDispatcher
import org.joda.time.DateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The page of one event occurrence: its time, recurrence, place, description, PDFs and attendees,
 * with the member's own answer at the bottom. Editors can edit, delete and mute it from the menu;
 * everyone can share it or save it to the device calendar. It keeps no state of its own: every read
 * goes through dataSource and every action goes to delegate.
 */
class EventDetailActivity : DonkeyBaseActivity(), EventDetailView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private lateinit var binding: ActivityEventDetailBinding
    override lateinit var dataSource: EventDetailView.DataSource
    override lateinit var delegate: EventDetailView.Delegate

    /**
     * The PDF rows shown; replaced in the completion block of each list update.
     */
    private val pdfs = mutableListOf<RemotePdf>()

    private var shareMenuItem: MenuItem? = null
    private var muteMenuItem: MenuItem? = null
    private var editMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null

    // The sheets are built on first use, each by its EventDetailSupplier case.
    @Suppress("UNCHECKED_CAST")
    private val shareSheet: ShareSheet by lazy(EventDetailSupplier(this, 0) as () -> ShareSheet)

    @Suppress("UNCHECKED_CAST")
    private val eventAttendancesSheet: EventAttendancesSheet by lazy(EventDetailSupplier(this, 1) as () -> EventAttendancesSheet)

    /**
     * Registered while the activity is constructed, as registerForActivityResult requires. The
     * edited event comes back from the create or edit page.
     */
    private val createOrEditEventLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        EventDetailRefreshListener(this)
    )

    // region EventDetailView

    /**
     * The extra is removed after it is read, so only the first read returns the passed parameters;
     * missing or unparsable parameters give empty ones, which make the controller close the page.
     */
    override val parameters: EventDetailParameters
        get() = intent?.extras?.getString("parameters")?.let {
            try {
                moshi.adapter(EventDetailParameters::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }.also {
            intent?.removeExtra("parameters")
        } ?: EventDetailParameters(event = null, sharedEvent = null)

    /**
     * Opens the device calendar's new-event page filled with this occurrence, or with the whole
     * series and its rule when more than this occurrence is saved.
     */
    override fun saveToCalendar(saveOnlyThisEvent: Boolean) {
        val event = dataSource.event() ?: return
        val recurrenceRule = event.recurrenceRule
        val isSavingSeries = !saveOnlyThisEvent && recurrenceRule != null

        val start = if (isSavingSeries) event.initialStart else dataSource.startDateTime() ?: event.start
        val end = if (isSavingSeries) event.initialEnd else event.end

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.millis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.millis)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isAllDay)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)

        // The calendar takes the rule without the "RRULE:" prefix the API uses.
        if (isSavingSeries) {
            intent.putExtra(CalendarContract.Events.RRULE, recurrenceRule?.removePrefix("RRULE:"))
        }

        chooseActivityIfPossible(intent, getString(R.string.event_detail_save_to_calendar))
    }

    override fun navigateToCreateOrEditEventPage(parameters: CreateOrEditEventParameters) {
        createOrEditEventLauncher.launch(
            Intent(this, CreateOrEditEventViewActivity::class.java)
                .putParameters(moshi.adapter(CreateOrEditEventParameters::class.java).toJson(parameters))
        )
        overridePendingTransition(TransitionType.MODAL_PUSH)
    }

    /**
     * An updated event is handed back to the calendar as JSON under "updatedEvent"; without one
     * the calendar receives the default result.
     */
    override fun navigateBack(transitionType: TransitionType, updatedEvent: Event?) {
        updatedEvent?.let {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(UPDATED_EVENT, moshi.adapter(Event::class.java).toJson(it))
            )
        }
        finish(transitionType)
    }

    override suspend fun confirmDeleteEvent(): Boolean = suspendCoroutine { continuation ->
        onUiThread {
            Dialogs.confirmation(
                this,
                title = getString(R.string.event_detail_delete_event),
                message = getString(R.string.event_detail_delete_event_message),
                negativeButtonTitle = getString(R.string.cancel),
                positiveButtonTitle = getString(R.string.delete),
                onPositiveButtonClicked = { continuation.resume(true) },
                onNegativeButtonClicked = { continuation.resume(false) }
            )
                .setOnCancelListener { continuation.resume(false) }
                .show()
        }
    }

    override suspend fun chooseSaveToCalendarOption(): EditOrDeleteRecurringEventOption =
        showRecurringEventOptionsDialog(
            title = getString(R.string.event_detail_save_to_calendar),
            positiveButtonTitle = getString(R.string.buttons_save),
            options = setOf(EditOrDeleteRecurringEventOption.THIS_EVENT, EditOrDeleteRecurringEventOption.ALL_EVENTS),
            selectedOption = EditOrDeleteRecurringEventOption.THIS_EVENT
        )

    override suspend fun confirmDeleteRecurringEvent(
        options: Set<EditOrDeleteRecurringEventOption>,
        selectedOption: EditOrDeleteRecurringEventOption
    ): EditOrDeleteRecurringEventOption =
        showRecurringEventOptionsDialog(
            title = getString(R.string.dialog_edit_or_remove_recurring_event),
            positiveButtonTitle = getString(R.string.delete),
            options = options,
            selectedOption = selectedOption
        )

    // endregion EventDetailView

    // region Activity life cycle

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        binding = ActivityEventDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(2131230977)

        binding.swipeRefreshLayout.setColorSchemeColors(color(R.color.colorPrimary))
        binding.swipeRefreshLayout.setOnRefreshListener(EventDetailRefreshListener(this))

        binding.groupNameTextView.setOnClickListener(EventDetailClickListener(this, 0))
        binding.locationContainer.setOnClickListener(EventDetailClickListener(this, 1))
        binding.locationContainer.setOnLongClickListener { onViewClicked(this, it) }
        binding.saveToCalendarButton.setOnClickListener(EventDetailClickListener(this, 2))
        binding.attendeesContainer.setOnClickListener(EventDetailClickListener(this, 3))
        binding.attendeesView.onAttendeesButtonClicked = EventDetailSupplier(this, 2) as () -> Unit
        binding.attendanceView.onAttendanceSelected = delegate::onAttendanceSelected

        binding.pdfRecyclerView.itemAnimator = null
        binding.pdfRecyclerView.dataSource = this
        binding.pdfRecyclerView.delegate = this

        // The first render is applied without a transition.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_event_detail, menu)

        shareMenuItem = menu.findItem(R.id.event_detail_share_event)
        muteMenuItem = menu.findItem(R.id.event_detail_mute_event)
        editMenuItem = menu.findItem(R.id.event_detail_edit_event)
        deleteMenuItem = menu.findItem(R.id.event_detail_delete_event)

        // The menu items only exist from here on, so the UI is refreshed again for them.
        updateUI(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.event_detail_share_event -> showShareSheet(this)
            R.id.event_detail_mute_event -> delegate.onMuteOrUnmuteEventButtonClicked()
            R.id.event_detail_edit_event -> delegate.onEditEventButtonClicked()
            R.id.event_detail_delete_event -> delegate.onDeleteEventButtonClicked()
            // The toolbar up arrow goes through the same delegate path as the back button.
            android.R.id.home -> delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // endregion Activity life cycle

    // region UI

    override fun updateUI(animated: Boolean) {
        if (animated) beginDelayedTransition(ParallelAutoTransition())

        val event = dataSource.event()
        val isLoading = dataSource.isLoading

        // The spinner in the middle is for the first load only; later loads show the pull to
        // refresh spinner, which stops when loading ends.
        binding.activityIndicator.isVisible = isLoading && event == null
        if (!isLoading) binding.swipeRefreshLayout.isRefreshing = false
        binding.blockingActivityIndicator.root.isVisible = dataSource.isDeletingEvent
        binding.scrollView.isVisible = event != null

        updateMenu(event)

        event ?: return

        binding.titleTextView.text = event.title
        binding.groupNameTextView.text = dataSource.group()?.name

        updateDateTime(event)
        updateLocationAndDescription(event)
        updatePdfs(event)
        updateAttendance(event)
    }

    private fun updateMenu(event: Event?) {
        shareMenuItem?.isVisible = event != null
        editMenuItem?.isVisible = event?.canEdit == true
        deleteMenuItem?.isVisible = event?.canEdit == true
        // Attendance notifications reach the creator of an event with registration on.
        muteMenuItem?.isVisible = event?.isCreator == true && event.canMembersRegisterAttendance
        muteMenuItem?.setTitle(
            if (event?.attendanceNotificationsEnabled == true) {
                R.string.event_detail_mute_attendance_notifications
            } else {
                R.string.event_detail_unmute_attendance_notifications
            }
        )
    }

    /**
     * A one-day occurrence shows its date and its time range (or all day). An occurrence over
     * several days shows where it starts and ends instead. The rule and its end follow below.
     */
    private fun updateDateTime(event: Event) {
        val start = dataSource.startDateTime() ?: event.start
        val end = event.end
        val isMultipleDays = event.hasDurationOfMultipleDays
        val recurrenceRule = dataSource.recurrenceRule()

        binding.dateTextView.isVisible = !isMultipleDays
        binding.timeTextView.isVisible = !isMultipleDays
        binding.startDateTimeContainer.isVisible = isMultipleDays
        binding.endDateTimeContainer.isVisible = isMultipleDays

        if (isMultipleDays) {
            binding.startDateTimeTextView.text = dateTimeString(start, event.isAllDay)
            binding.endDateTimeTextView.text = dateTimeString(end, event.isAllDay)
        } else {
            binding.dateTextView.text = start.toLocalDate().toEventDetailStyleString().capitalizeFirstLetter()
            binding.timeTextView.text = if (event.isAllDay) {
                getString(R.string.all_day)
            } else {
                (start.toLocalTime()..end.toLocalTime()).localTimeRangeToShortStyleString(this)
            }
        }

        // "All day" is only repeated here for events over several days; a one-day event already
        // shows it as its time.
        val allDayAndRecurring = listOfNotNull(
            if (event.isAllDay && isMultipleDays) getString(R.string.all_day) else null,
            recurrenceRule?.toString(this)
        ).joinToString(" ∙ ")
        binding.isAllDayAndRecurringTextView.text = allDayAndRecurring
        binding.isAllDayAndRecurringTextView.isVisible = allDayAndRecurring.isNotEmpty()

        binding.calendarTextView.text = recurrenceRule?.toEndString(this)
        binding.calendarTextView.isVisible = recurrenceRule?.hasEnd == true
    }

    private fun dateTimeString(dateTime: DateTime, isAllDay: Boolean): String {
        val date = dateTime.toLocalDate().toEventDetailStyleString().capitalizeFirstLetter()
        return if (isAllDay) date else "$date ∙ ${dateTime.toLocalTime().toShortStyleString(this)}"
    }

    private fun updateLocationAndDescription(event: Event) {
        binding.locationContainer.isVisible = event.location.isNotNullOrBlank()
        binding.locationTextView.text = event.location

        binding.descriptionContainer.isVisible = event.description.isNotNullOrBlank()
        binding.descriptionTextView.text = event.description
        binding.dividerView1.isVisible = binding.locationContainer.isVisible || binding.descriptionContainer.isVisible
    }

    private fun updatePdfs(event: Event) {
        val newPdfs = event.pdfs
        binding.pdfsContainer.isVisible = newPdfs.isNotEmpty()
        // The old rows are copied, because the list is only refilled in the completion block.
        binding.pdfRecyclerView.notifyDataSetChanged(PdfDiffCallback(pdfs.toList(), newPdfs)) {
            pdfs.clear()
            pdfs.addAll(newPdfs)
        }
    }

    /**
     * Attendees are shown whenever members may register; the member's own answer only while the
     * occurrence lies ahead and the attendees are loaded.
     */
    private fun updateAttendance(event: Event) {
        val eventAttendanceInfo = dataSource.eventAttendanceInfo() ?: EventAttendanceInfo()
        val canRegisterAttendance = dataSource.canRegisterAttendance()

        binding.attendeesContainer.isVisible = event.canMembersRegisterAttendance
        binding.dividerView2.isVisible = event.canMembersRegisterAttendance
        binding.attendeesView.updateWith(eventAttendanceInfo)

        binding.attendanceSheetContainer.isVisible = canRegisterAttendance
        binding.attendanceSheetShadowContainer.isVisible = canRegisterAttendance
        binding.attendanceView.updateWith(eventAttendanceInfo.signedInUserState)
    }

    private suspend fun showRecurringEventOptionsDialog(
        title: String,
        positiveButtonTitle: String,
        options: Set<EditOrDeleteRecurringEventOption>,
        selectedOption: EditOrDeleteRecurringEventOption
    ): EditOrDeleteRecurringEventOption = suspendCoroutine { continuation ->
        onUiThread {
            var option = selectedOption
            val contentView = EditOrDeleteRecurringDialogContent(layoutInflater, options)
            contentView.onOptionItemSelected = { option = it }
            contentView.onRadioButtonSelected(selectedOption)
            MaterialAlertDialogBuilder(this)
                .setTitle(title)
                .setView(contentView.view)
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    continuation.resume(EditOrDeleteRecurringEventOption.CANCEL)
                }
                .setPositiveButton(positiveButtonTitle) { _, _ ->
                    continuation.resume(option)
                }
                .setOnCancelListener { continuation.resume(EditOrDeleteRecurringEventOption.CANCEL) }
                .show()
        }
    }

    // endregion UI

    // region BetterRecyclerView.DataSource & Delegate

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = pdfs.size

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int = R.layout.view_pdf_list_row

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        PdfRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, rowForPosition: Int) {
        val pdf = pdfs.getOrNull(rowForPosition) ?: return
        (viewHolder as? PdfRowViewHolder)?.apply {
            onPdfButtonClicked = UiCallbackDispatcher(14, this@EventDetailActivity, pdf)::invoke
            updateWith(pdf)
        }
    }

    // endregion BetterRecyclerView.DataSource & Delegate

    /**
     * Remote PDFs are the same row when their keys match.
     */
    class PdfDiffCallback(oldList: List<RemotePdf>, newList: List<RemotePdf>) : BetterDiffCallback<RemotePdf>(oldList, newList) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList.getOrNull(oldItemPosition)?.key == newList.getOrNull(newItemPosition)?.key

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
    }

    // region Listener helpers (EventDetailClickListener, EventDetailSupplier, EventDetailRefreshListener)

    companion object {
        /**
         * The extra under which the calendar reads the event back.
         */
        const val UPDATED_EVENT = "updatedEvent"

        @JvmStatic
        fun onGroupNameClick(activity: EventDetailActivity, view: View) = activity.delegate.onGroupNameClicked()

        /**
         * Opens the location in a maps app; nothing happens without a location.
         */
        @JvmStatic
        fun onLocationClick(activity: EventDetailActivity, view: View) {
            val location = activity.dataSource.event()?.location ?: return
            activity.chooseActivityIfPossible(
                ShowMapsIntent(location),
                activity.getString(R.string.choose_activity_dialog_title_maps, location)
            )
        }

        @JvmStatic
        fun onSaveToCalendarClick(activity: EventDetailActivity, view: View) =
            activity.delegate.onSaveToCalendarButtonClicked()

        @JvmStatic
        fun onAttendeesClick(activity: EventDetailActivity, view: View) = showEventAttendancesSheet(activity)

        @JvmStatic
        fun createShareSheet(activity: EventDetailActivity) = ShareSheet(activity)

        @JvmStatic
        fun createEventAttendancesSheet(activity: EventDetailActivity) =
            EventAttendancesSheet(activity).apply {
                onUserClicked = activity.delegate::onUserClicked
            }

        /**
         * The sheet lists everyone who answered; it shows the loading state until the attendees
         * are in.
         */
        @JvmStatic
        fun showEventAttendancesSheet(activity: EventDetailActivity) {
            activity.eventAttendancesSheet.notifyDataChanged(
                activity.dataSource.eventAttendances(),
                activity.dataSource.eventAttendanceInfo()?.isLoading == true
            )
            activity.eventAttendancesSheet.show()
        }

        /**
         * Offers the event's link to other apps and the groups the member may post in.
         */
        @JvmStatic
        fun showShareSheet(activity: EventDetailActivity) {
            val event = activity.dataSource.event() ?: return
            with(activity.shareSheet) {
                type = ShareType.EVENT
                description = event.title
                groups = activity.dataSource.groupsWithPermissionToCreatePosts()
                shareUrl = activity.dataSource.shareEventUrl(event)
                onShareInGroupSelected = UiCallbackDispatcher(13, activity, event)::invoke
                show()
            }
        }

        /**
         * A group picked in the share sheet, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun onGroupSelectedForEvent(activity: EventDetailActivity, event: Event, group: Group) =
            activity.delegate.onShareEventInGroupClicked(group, event)

        /**
         * A tap on a PDF row, handed in by [UiCallbackDispatcher] with the row's remote PDF.
         */
        @JvmStatic
        fun onRemotePdfLoaded(activity: EventDetailActivity, remotePdf: RemotePdf, pdf: Pdf) =
            activity.delegate.onPdfSelected(remotePdf)

        /**
         * A long press on the location copies it instead of opening the maps app.
         */
        @JvmStatic
        fun onViewClicked(activity: EventDetailActivity, view: View?): Boolean {
            val location = activity.dataSource.event()?.location ?: return false
            activity.copyToClipboardAndShowToastIfNeeded(location, location)
            return true
        }

        @JvmStatic
        fun refreshEvent(activity: EventDetailActivity) = activity.delegate.onRefresh()

        /**
         * The create or edit page returns the saved event as JSON; a cancelled edit returns
         * nothing.
         */
        @JvmStatic
        fun onEventEdited(activity: EventDetailActivity, result: ActivityResult) {
            val json = result.data?.getStringExtra(CreateOrEditEventViewActivity.EVENT_CREATED_OR_UPDATED) ?: return
            val event = try {
                moshi.adapter(Event::class.java).fromJson(json)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            } ?: return
            activity.delegate.onEventUpdated(event)
        }
    }

    // endregion Listener helpers
}
