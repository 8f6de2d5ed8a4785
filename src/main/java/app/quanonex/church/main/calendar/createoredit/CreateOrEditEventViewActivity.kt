/*
 * Shows the screen for creating or editing a calendar event. It reads all its state from
 * `dataSource` and sends every user action to `delegate`. `updateUI` pulls the current values and
 * redraws the header button, group, title, date and time, recurrence, attendance, description,
 * location, PDF list and upload info. Taps go through small listener classes and companion
 * helpers, then to private handlers that either call `delegate` or open a picker or another
 * activity. Results from the place search, recurrence and promote screens come back through
 * registered launchers and are parsed and forwarded to `delegate`. `dataSource` and `delegate` are
 * read during `onCreate`, so both must be assigned before it runs.
 */
package app.quanonex.church.main.calendar.createoredit

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.core.capitalizeFirstLetter
import app.quanonex.church.common.extension.datetime.toEventDetailStyleString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.datetimepicker.onDateSet
import app.quanonex.church.common.extension.datetimepicker.onTimeSet
import app.quanonex.church.common.extension.datetimepicker.range
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.buttons.MenuButton
import app.quanonex.church.common.ui.donkey.AndroidBug5497Workaround
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupListView
import app.quanonex.church.common.ui.media.PdfRowViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityCreateOrEditEventBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.main.calendar.EditOrDeleteRecurringDialogContent
import app.quanonex.church.main.calendar.EditOrDeleteRecurringEventOption
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceActivity
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.StandardRecurrenceParameters
import app.quanonex.church.model.Event
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.promote.PromoteActivity
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.recurrencerule.RecurrenceRule
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CreateOrEditEventViewActivity: DonkeyMediaActivity(), CreateOrEditEventView, BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {
    // =================================================================================================================
    // region Properties
    private lateinit var binding: ActivityCreateOrEditEventBinding
    /**
     * Supplies every value the screen shows. The getters below and `updateUI` read it on each call
     * rather than caching, so a redraw always reflects its current state. Reading it before it is
     * assigned throws.
     */
    override lateinit var dataSource: CreateOrEditEventView.DataSource
    /**
     * Receives every user action. `onCreate` stores bound references such as
     * `delegate::onTitleChanged`, which capture the instance assigned at that moment.
     */
    override lateinit var delegate: CreateOrEditEventView.Delegate

    /**
     * Local snapshot of the PDF rows the recycler shows; `numberOfRows` and
     * `prepareViewHolderForDisplay` read it. It is replaced only inside the `notifyDataSetChanged`
     * callback in `updateUI`, so the diff can compare the old rows with the new ones.
     */
    private var pdfs: MutableList<Pdf> = mutableListOf()

    @Suppress("UNCHECKED_CAST")
    private val finishMenuButton by lazy(CreateOrEditEventSupplier(this, 0) as () -> MenuButton)
    /**
     * Fades a view out over 300 ms, then plays once in reverse to fade back in, 600 ms in all. The
     * new texts are written in `onAnimationRepeat`, the fully transparent midpoint, so old values
     * fade out and new values fade in. One instance is shared by all four date and time views.
     */
    private val dateTimeAnimation = AlphaAnimation(1.0f, 0.0f).apply {
        duration = 300
        repeatCount = 1
        repeatMode = AlphaAnimation.REVERSE
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {
                // All four texts are refreshed together from the getters, including views whose
                // text did not change and were not animated; those simply get the same value
                // again.
                binding.startDateTextView.text = startDateString
                binding.startTimeTextView.text = startTimeString
                binding.endDateTextView.text = endDateString
                binding.endTimeTextView.text = endTimeString
            }
        })
    }
    /**
     * Lazily created group picker. `onCreate` adds it to the content view, and
     * `isSelectGroupVisible`, `showSelectGroup`, `hideSelectGroup` and `updateUI` all use the same
     * instance.
     */
    @Suppress("UNCHECKED_CAST")
    private val selectGroupListView by lazy(CreateOrEditEventSupplier(this, 1) as () -> SelectGroupListView)
    /**
     * The launchers are registered in property initializers, which run while the activity is
     * constructed; registration must happen before the activity reaches the started state. The
     * result of this one goes to the place search handling.
     */
    private val autoCompleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CreateOrEditEventResultConsumer(this, 0)
    )
    /**
     * Launcher for the standard recurrence screen.
     */
    private val standardRecurrenceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CreateOrEditEventResultConsumer(this, 1)
    )
    /**
     * Launcher for the promote screen.
     */
    private val promoteActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CreateOrEditEventResultConsumer(this, 2)
    )
    // endregion Properties

    // =================================================================================================================
    // region CreateOrEditEventView

    override val parameters: CreateOrEditEventParameters?
        get() {
            // Returns null when there is no intent, no "parameters" extra, or the JSON cannot be
            // parsed. A parse error is printed and not rethrown.
            val intent = intent ?: return null
            val parametersString = intent.extras?.getString("parameters")
            val eventParameters = try {
                if (parametersString != null) {
                    val moshi = getMoshi()
                    moshi.adapter(CreateOrEditEventParameters::class.java).fromJson(parametersString)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The extra is removed after every read, so only the first read returns the parameters
            // and later reads on this intent return null. Callers must keep the value rather than
            // read the property again.
            intent.removeExtra("parameters")
            return eventParameters
        }

    override val isSelectGroupVisible: Boolean
        get() = selectGroupListView.isVisible

    /**
     * Suspends until the user closes the recurring-event dialog and returns the chosen option, or
     * CANCEL.
     */
    override suspend fun confirmEditRecurringEvent(
        allowedOptions: Set<EditOrDeleteRecurringEventOption>,
        selectedOption: EditOrDeleteRecurringEventOption
    ): EditOrDeleteRecurringEventOption
        = showConfirmEditRecurringEventDialog(
            allowedOptions,
            selectedOption,
        )

    override fun hideSelectGroup() {
        selectGroupListView.hide()
    }

    /**
     * With an event, the result is RESULT_OK and the event as JSON under
     * `EVENT_CREATED_OR_UPDATED`. With null, no result is set, so the caller receives the default
     * RESULT_CANCELED. Either way the activity finishes with the modal pop transition.
     */
    override fun navigateBack(event: Event?) {
        if (event != null) {
            val resultIntent = Intent().apply {
                val moshi = getMoshi()
                putExtra(EVENT_CREATED_OR_UPDATED, moshi.adapter(Event::class.java).toJson(event))
            }
            setResult(RESULT_OK, resultIntent)
        }
        finish(ModalPopActivityTransition)
    }

    /**
     * The keyboard is hidden before leaving. The parameters travel as JSON, and the transition
     * override is applied right after the launch so it affects this navigation.
     */
    override fun navigateToPromotePage(parameters: PromoteParameters) {
        hideKeyboard()

        val moshi = getMoshi()
        promoteActivityLauncher.launch(
            Intent(this, PromoteActivity::class.java)
                .putParameters(moshi.adapter(PromoteParameters::class.java).toJson(parameters))
        )

        overridePendingTransition(TransitionType.MODAL_PUSH)
    }

    /**
     * Opens the places autocomplete overlay. It is prefilled with the current location text and
     * asks only for the address field, which `onLocationSearchResult` reads.
     */
    fun navigateToSearchPlacePage() {
        val fields = listOf(Place.Field.ADDRESS)
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setInitialQuery(location)
            .build(this)
        autoCompleteLauncher.launch(intent)
    }

    /**
     * Same pattern as the promote page: hide the keyboard, pass JSON parameters, launch, then set
     * the push transition.
     */
    override fun navigateToStandardRecurrencePage(parameters: StandardRecurrenceParameters) {
        hideKeyboard()

        val moshi = getMoshi()
        standardRecurrenceLauncher.launch(
            Intent(this, StandardRecurrenceActivity::class.java)
                .putParameters(moshi.adapter(StandardRecurrenceParameters::class.java).toJson(parameters))
        )

        overridePendingTransition(TransitionType.PUSH)
    }

    /**
     * The group list is shown 100 ms after the keyboard is asked to hide. It is anchored to the
     * group button and to the last touch-down position.
     */
    override fun showSelectGroup() {
        hideKeyboard()

        contentView.postDelayed({
            selectGroupListView.show(binding.selectGroupButtonView, lastTouchDownPosition)
        }, 100)
    }

    /**
     * Redraws everything from `dataSource`, so it can be called after any state change. When
     * animated, the title, description, add-PDF container and PDF list are excluded from the
     * automatic transition, so only the other sections animate their layout changes.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.titleTextField, true)
                    .excludeTarget(binding.descriptionTextField, true)
                    .excludeTarget(binding.addPdfContainer, true)
                    .excludeTarget(binding.pdfsRecyclerView, true),
            )
        }

        // Header
        finishMenuButton.isEnabled = dataSource.canFinish()

        // Group
        selectGroupListView.groups = dataSource.groups()
        // The button shows the selected group as it is listed among the groups to choose from.
        binding.selectGroupButtonView.updateWith(dataSource.groups().firstOrNull { it.id == dataSource.group()?.id })
        // When an existing event is being edited, the group button is disabled, so the group can
        // only be chosen while creating.
        binding.selectGroupButtonView.isEnabled = !isEditing

        // Title
        binding.titleTextField.setText(title)
        // These two settings let the title wrap onto as many lines as it needs instead of
        // scrolling sideways on one line.
        binding.titleTextField.setHorizontallyScrolling(false)
        binding.titleTextField.maxLines = Int.MAX_VALUE

        // Start date time
        updateDateTimeSection()

        // Attendance
        binding.attendanceContainer.isVisible = dataSource.canToggleAttendance()
        // The attendance row is hidden when the data source disallows toggling; the switch still
        // receives the current value.
        binding.attendanceSwitch.isChecked = dataSource.canMembersRegisterAttendance()

        // Description
        binding.descriptionTextField.setText(dataSource.description())

        // Location
        binding.locationTextField.setText(location)
        // The clear button appears only for non-blank text. A location made only of spaces hides
        // it just like an empty one.
        binding.clearLocationButton.isVisible = location.isNotBlank()

        // Pdfs
        val newPdfs = dataSource.pdfs()
        // `toList()` copies the old rows, so the diff keeps an unchanging old list while `pdfs` is
        // cleared and refilled in the callback.
        binding.pdfsRecyclerView.notifyDataSetChanged(DiffCallback(this.pdfs.toList(), newPdfs)) {
            pdfs.clear()
            pdfs.addAll(newPdfs)
        }

        // Upload info
        binding.uploadView.isVisible = dataSource.isFinishing()
        binding.uploadView.uploadInfo = dataSource.uploadInfo()
    }

    // endregion CreateOrEditEventView

    // =================================================================================================================
    // region BetterRecyclerView.DataSource

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = pdfs.size

    /**
     * Every row uses the PDF row holder, whatever the view type.
     */
    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int,
    ): PdfRowViewHolder
        = PdfRowViewHolder(itemView)

    /**
     * Every row has the same type, the PDF row layout id.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.view_pdf_list_row
    }

    // endregion BetterRecyclerView.DataSource

    // =================================================================================================================
    // region BetterRecyclerView.Delegate

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
    ) {
        // A position outside the snapshot leaves the holder untouched.
        val rowItem = this.pdfs.getOrNull(position) ?: return
        (viewHolder as PdfRowViewHolder).apply {
            // The click callbacks are bound on every bind, so a recycled holder always points at
            // the current delegate.
            onPdfButtonClicked = delegate::onPdfButtonClicked
            onDeletePdfButtonClicked = delegate::onDeletePdfButtonClicked
            updateWith(rowItem, true)
        }
    }

    // endregion BetterRecyclerView.Delegate

    // =================================================================================================================
    // region Getters & Setters
    private val endDate: LocalDate
        get() = endDateTime.toLocalDate()

    /**
     * The date is formatted in the event detail style with its first letter capitalized.
     */
    private val endDateString: String
        get() = endDate.toEventDetailStyleString().capitalizeFirstLetter()

    private val endDateTime: DateTime
        get() = dataSource.endDateTime()

    private val endTime: LocalTime
        get() = endDateTime.toLocalTime()

    /**
     * The time is formatted in the short style using this context.
     */
    private val endTimeString: String
        get() = endTime.toShortStyleString(this)

    private val location: String
        get() = dataSource.location()

    private val startDate: LocalDate
        get() = startDateTime.toLocalDate()

    private val startDateString: String
        get() = startDate.toEventDetailStyleString().capitalizeFirstLetter()

    private val startDateTime: DateTime
        get() = dataSource.startDateTime()

    private val startTime: LocalTime
        get() = startDateTime.toLocalTime()

    private val startTimeString: String
        get() = startTime.toShortStyleString(this)

    private val title: String
        get() = dataSource.title()

    private val isAllDay: Boolean
        get() = dataSource.isAllDay()

    private val isEditing: Boolean
        get() = dataSource.isEditing()
    // endregion Getters & Setters

    // =================================================================================================================
    // region Private functions
    private suspend fun showConfirmEditRecurringEventDialog(
        allowedOptions: Set<EditOrDeleteRecurringEventOption>,
        selectedOption: EditOrDeleteRecurringEventOption,
    ): EditOrDeleteRecurringEventOption
        = suspendCoroutine { continuation ->
            onUiThread {
                // Starts as the caller's option, so pressing Save without touching the choices
                // returns `selectedOption` unchanged.
                var option = selectedOption
                val contentView = EditOrDeleteRecurringDialogContent(layoutInflater, allowedOptions)
                contentView.onOptionItemSelected = { option = it }
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.dialog_edit_or_remove_recurring_event))
                    .setView(contentView.view)
                    .setNegativeButton(getString(R.string.alert_dialog_button_cancel)) { _, _ ->
                        continuation.resume(EditOrDeleteRecurringEventOption.CANCEL)
                    }
                    .setPositiveButton(getString(R.string.buttons_save)) { _, _ ->
                        continuation.resume(option)
                    }
                    .setOnCancelListener {
                        continuation.resume(EditOrDeleteRecurringEventOption.CANCEL)
                    }
                    .show()
            }
        }

    /**
     * The picker opens at `initialDate`, and today's date is passed as its range through the
     * `range` extension. The chosen date is handed to `onDateSet`.
     */
    private fun showDatePicker(initialDate: LocalDate, onDateSet: (date: LocalDate) -> Unit) {
        Dialogs.datePicker(initialDate)
            .range(LocalDate.now())
            .onDateSet(onDateSet)
            .show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * Opens a time picker at `initialTime` and reports the chosen time.
     */
    private fun showTimePicker(initialTime: LocalTime, onTimeSet: (time: LocalTime) -> Unit) {
        Dialogs.timePicker(initialTime)
            .onTimeSet(onTimeSet)
            .show(supportFragmentManager, "TimePickerDialog")
    }

    /**
     * Time views are hidden for all-day events, but their texts are still kept current.
     */
    private fun updateDateTimeSection() {
        binding.isAllDaySwitch.isChecked = isAllDay
        binding.startTimeTextView.isVisible = !isAllDay
        binding.endTimeTextView.isVisible = !isAllDay

        // On the first fill the texts are empty and are set directly without animation. Later
        // calls animate only the views whose text differs. For example, moving the start from
        // 10:00 to 11:00 on the same day leaves the start date still and fades only the start
        // time.
        if (binding.startDateTextView.text.isEmpty()) {
            binding.startDateTextView.text = startDateString
            binding.startTimeTextView.text = startTimeString
        } else {
            startAnimationIfNeeded(binding.startDateTextView, startDateString)
            startAnimationIfNeeded(binding.startTimeTextView, startTimeString)
        }
        if (binding.endDateTextView.text.isEmpty()) {
            binding.endDateTextView.text = endDateString
            binding.endTimeTextView.text = endTimeString
        } else {
            startAnimationIfNeeded(binding.endDateTextView, endDateString)
            startAnimationIfNeeded(binding.endTimeTextView, endTimeString)
        }

        // With no recurrence rule the row shows the "doesn't repeat" text and hides the end line.
        // The end line is also hidden when the rule has no end.
        val recurrenceRule = dataSource.recurrenceRule()

        binding.recurringContainer.isVisible = dataSource.canMakeRecurring()
        binding.recurringTextView.text = recurrenceRule?.toString(this) ?: getString(R.string.create_or_edit_event_view_doesnt_repeat)
        binding.recurringEndsOnTextView.isVisible = recurrenceRule?.hasEnd ?: false
        binding.recurringEndsOnTextView.text = recurrenceRule?.toEndString(this)
    }

    /**
     * The shared fade runs only when the displayed text differs from the new text. The actual text
     * change happens in the animation's repeat callback.
     */
    private fun startAnimationIfNeeded(targetView: MaterialTextView, possibleNewText: String) {
        if (targetView.text == possibleNewText) return

        targetView.startAnimation(dateTimeAnimation)
    }
    // endregion Private functions

    // =================================================================================================================
    // region Listeners
    private fun onFinishClicked(view: View) {
        delegate.onFinishButtonClicked()
    }

    private fun onSelectGroupClicked(view: View) {
        delegate.onSelectGroupButtonClicked()
    }

    /**
     * Forwards the switch state to `delegate`.
     */
    private fun onAllDayToggled(button: CompoundButton, isChecked: Boolean) {
        delegate.onIsAllDayChanged(isChecked)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onStartDateClicked(view: View) {
        // The picker opens at the current start date. The callback index selects the handler for
        // the chosen date, which is cast to a `LocalDate` callback.
        showDatePicker(startDate, CreateOrEditEventFunction(this, 2) as (LocalDate) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onStartTimeClicked(view: View) {
        // Same as the start date, but a time picker opened at the current start time.
        showTimePicker(startTime, CreateOrEditEventFunction(this, 0) as (LocalTime) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onEndDateClicked(view: View) {
        // Opens a date picker at the current end date.
        showDatePicker(endDate, CreateOrEditEventFunction(this, 3) as (LocalDate) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private fun onEndTimeClicked(view: View) {
        // Opens a time picker at the current end time.
        showTimePicker(endTime, CreateOrEditEventFunction(this, 1) as (LocalTime) -> Unit)
    }

    private fun onRecurringClicked(view: View) {
        delegate.onRecurringButtonClicked()
    }

    private fun onAttendanceToggled(button: CompoundButton, isChecked: Boolean) {
        delegate.onCanMembersRegisterAttendance(isChecked)
    }

    private fun onLocationClicked(view: View) {
        navigateToSearchPlacePage()
    }

    /**
     * Clearing sends an empty string as the new location.
     */
    private fun onClearLocationClicked(view: View) {
        delegate.onLocationChanged("")
    }

    private fun onSelectPdfClicked(view: View) {
        delegate.onSelectPdfButtonClicked()
    }

    // endregion Listeners

    // =================================================================================================================
    // region Callbacks
    private fun onAutoCompleteClosed() {}

    /**
     * Handles the place search result. With RESULT_OK the address is forwarded; with RESULT_ERROR
     * the status message is shown. Any other code, such as a user cancel, changes nothing.
     */
    private fun onLocationSearchResult(result: ActivityResult) {
        val intent = result.data

        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // The early returns in both branches leave the whole function, so a missing
                // intent, address or message also skips the delayed keyboard hiding below.
                intent ?: return
                val place = Autocomplete.getPlaceFromIntent(intent)
                val address = place.address ?: return
                delegate.onLocationChanged(address)
            }
            AutocompleteActivity.RESULT_ERROR -> {
                intent ?: return
                val status = Autocomplete.getStatusFromIntent(intent)
                val message = status.statusMessage ?: return
                showErrorMessageIfPossible(message, null, ::onAutoCompleteClosed)
            }
        }

        // Hide the keyboard after a short delay
        launch(Dispatchers.Main) {
            delay(100)
            hideKeyboard()
        }
    }

    /**
     * Without result data the delegate is not called at all. With data but a missing or unparsable
     * rule, the delegate receives null.
     */
    private fun onStandardRecurrenceResult(result: ActivityResult) {
        if (result.data == null) return

        val standardRecurrenceParametersString = result.data!!.getStringExtra("EXTRA_RECURRENCE_RULE")
        val recurrenceRule = try {
            if (standardRecurrenceParametersString != null) {
                val moshi = getMoshi()
                moshi.adapter(RecurrenceRule::class.java).fromJson(standardRecurrenceParametersString)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        delegate.onRecurrenceRuleUpdate(recurrenceRule)
    }

    /**
     * The delegate is called for every result, whatever the result code. It receives null when
     * there is no data or the JSON cannot be parsed.
     */
    private fun onPromoteResult(result: ActivityResult) {
        val promoteParametersString = result.data?.getStringExtra("promoteParameters")
        val promoteParameters = try {
            if (promoteParametersString != null) {
                val moshi = getMoshi()
                moshi.adapter(PromoteParameters::class.java).fromJson(promoteParametersString)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        delegate.onPromotionSkipped(promoteParameters)
    }
    // endregion Callbacks

    // =================================================================================================================
    // region DiffCallback
    class DiffCallback(oldList: List<Pdf>, newList: List<Pdf>)
        : BetterDiffCallback<Pdf>(oldList, newList)
    {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return if (oldItem is RemotePdf && newItem is RemotePdf) {
                oldItem.key == newItem.key
            } else if (oldItem is LocalPdf && newItem is LocalPdf) {
                oldItem.uri == newItem.uri
            } else {
                false
            }
        }

        /**
         * Contents are compared with `==`. Two out-of-range positions compare as equal, since both
         * sides are null.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            return oldItem == newItem
        }
    }
    // endregion DiffCallback

    // =================================================================================================================
    // region Activity life cycle
    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        binding = ActivityCreateOrEditEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        useFullscreen = true
        navigationBarColor = color(R.color.color_white)

        initialiseToolbar(R.drawable.ic_birds_back_24)
        contentView.addView(selectGroupListView)

        AndroidBug5497Workaround.assistActivity(this)

        // Header
        finishMenuButton.text = getString(if (isEditing) R.string.buttons_save else R.string.buttons_create)
        finishMenuButton.setOnClickListener(CreateOrEditEventClickListener(this, 9))

        // Group
        binding.selectGroupButtonView.setOnClickListener(CreateOrEditEventClickListener(this, 6))

        // Title
        binding.titleTextField.onTextChangedListener = delegate::onTitleChanged

        // Start date time
        binding.isAllDaySwitch.setOnCheckedChangeListener(CreateOrEditEventCheckedChangeListener(this, 0))
        binding.startDateTextView.setOnClickListener(CreateOrEditEventClickListener(this, 0))
        binding.startTimeTextView.setOnClickListener(CreateOrEditEventClickListener(this, 2))
        binding.endDateTextView.setOnClickListener(CreateOrEditEventClickListener(this, 1))
        binding.endTimeTextView.setOnClickListener(CreateOrEditEventClickListener(this, 3))
        binding.recurringContainer.setOnClickListener(CreateOrEditEventClickListener(this, 5))

        // Attendance
        binding.attendanceSwitch.setOnCheckedChangeListener(CreateOrEditEventCheckedChangeListener(this, 1))

        // Description
        binding.descriptionTextField.isLinkifyEnabled = true
        // Typing in the title and description goes straight to the bound delegate methods captured
        // here.
        binding.descriptionTextField.onTextChangedListener = delegate::onDescriptionChanged

        // Location
        binding.locationContainer.setOnClickListener(CreateOrEditEventClickListener(this, 4))
        binding.clearLocationButton.setOnClickListener(CreateOrEditEventClickListener(this, 8))

        // PDFs
        binding.addPdfContainer.setOnClickListener(CreateOrEditEventClickListener(this, 7))
        // With no item animator, row changes in the PDF list appear without RecyclerView item
        // animations.
        binding.pdfsRecyclerView.itemAnimator = null
        binding.pdfsRecyclerView.dataSource = this
        binding.pdfsRecyclerView.delegate = this

        // First load
        if (title.isEmpty()) binding.titleTextField.requestFocusAndShowKeyboard()
        // Runs once the layout is known, so the status bar height can be applied.
        // `updateUI(false)` then draws the initial state without transitions.
        doOnLayout(CreateOrEditEventFunction(this, 4) as (View) -> Unit)
        updateUI(false)
    }

    /**
     * The finish menu item shows the lazily built button as its action view; a missing item is
     * skipped. `updateUI` runs again so the button's enabled state is current once it is in the
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_or_edit_event, menu)

        val finishButton = menu.findItem(R.id.item_finish)
        finishButton?.actionView = finishMenuButton

        updateUI(false)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home and finish items are forwarded to `delegate`; the result still comes from `super`.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
            }
            R.id.item_finish -> {
                delegate.onFinishButtonClicked()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * The keyboard is hidden whenever the screen pauses.
     */
    override fun onPause() {
        super.onPause()

        hideKeyboard()
    }

    /**
     * A picked local PDF is handed to `delegate` as is.
     */
    override fun onPdfSelected(localPdf: LocalPdf) {
        delegate.onLocalPdfSelected(localPdf)
    }

    // Offsets the content below the status bar once the layout is known
    @Suppress("UNUSED_PARAMETER")
    private fun onFirstLayout(view: View) {
        // The status bar height is read once and used for both the spacer view's height and the
        // container's top margin.
        val statusBarHeight = statusBarHeight
        binding.statusBarView.layoutHeight = statusBarHeight
        binding.container.setMarginTop(statusBarHeight)
    }

    // endregion Activity Life cycle

    // =================================================================================================================
    // region Companion
    companion object {
        /**
         * Extra key under which `navigateBack` returns the event as JSON.
         */
        const val EVENT_CREATED_OR_UPDATED = "eventCreatedOrUpdated"

        // Helpers of the listener classes (CreateOrEditEventClickListener,
        // CreateOrEditEventCheckedChangeListener, CreateOrEditEventFunction,
        // CreateOrEditEventResultConsumer, CreateOrEditEventSupplier).

        @JvmStatic
        fun createFinishMenuButton(activity: CreateOrEditEventViewActivity) = MenuButton(activity)

        /**
         * Connects group selection to `activity.delegate` when called, so the delegate must
         * already be assigned at that point.
         */
        @JvmStatic
        fun createSelectGroupListView(activity: CreateOrEditEventViewActivity) =
            SelectGroupListView(activity).apply {
                setOnGroupSelected(activity.delegate::onGroupSelected)
            }

        /**
         * The companion helpers below only forward to the activity's private handlers, so code
         * outside the class can call them.
         */
        @JvmStatic
        fun onStartDateClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onStartDateClicked(view)

        @JvmStatic
        fun onEndDateClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onEndDateClicked(view)

        @JvmStatic
        fun onStartTimeClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onStartTimeClicked(view)

        @JvmStatic
        fun onEndTimeClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onEndTimeClicked(view)

        @JvmStatic
        fun onLocationClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onLocationClicked(view)

        @JvmStatic
        fun onRepeatClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onRecurringClicked(view)

        @JvmStatic
        fun onSelectGroupClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onSelectGroupClicked(view)

        @JvmStatic
        fun onAttachmentClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onSelectPdfClicked(view)

        @JvmStatic
        fun onClearLocationClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onClearLocationClicked(view)

        @JvmStatic
        fun onSaveClick(activity: CreateOrEditEventViewActivity, view: View) = activity.onFinishClicked(view)

        @JvmStatic
        fun onAllDayCheckedChanged(activity: CreateOrEditEventViewActivity, button: CompoundButton, isChecked: Boolean) =
            activity.onAllDayToggled(button, isChecked)

        @JvmStatic
        fun onAttendanceCheckedChanged(activity: CreateOrEditEventViewActivity, button: CompoundButton, isChecked: Boolean) =
            activity.onAttendanceToggled(button, isChecked)

        /**
         * Keeps the current start time. Picking a new day while the start time is 18:30 sends that
         * day at 18:30 as the new start.
         */
        @JvmStatic
        fun onStartDateSet(activity: CreateOrEditEventViewActivity, date: LocalDate) =
            activity.delegate.onStartDateChanged(date.toDateTime(activity.startTime))

        /**
         * Keeps the current start date and replaces only its time.
         */
        @JvmStatic
        fun onStartTimeSet(activity: CreateOrEditEventViewActivity, time: LocalTime) =
            activity.delegate.onStartDateChanged(activity.startDate.toDateTime(time))

        /**
         * Keeps the current end time while changing the end day.
         */
        @JvmStatic
        fun onEndDateSet(activity: CreateOrEditEventViewActivity, date: LocalDate) =
            activity.delegate.onEndDateChanged(date.toDateTime(activity.endTime))

        /**
         * Keeps the current end date and replaces only its time.
         */
        @JvmStatic
        fun onEndTimeSet(activity: CreateOrEditEventViewActivity, time: LocalTime) =
            activity.delegate.onEndDateChanged(activity.endDate.toDateTime(time))

        /**
         * Forwards the first layout to `onFirstLayout`.
         */
        @JvmStatic
        fun onFirstLayoutDone(activity: CreateOrEditEventViewActivity, view: View) = activity.onFirstLayout(view)

        /**
         * Forwards the place search result to the private handler.
         */
        @JvmStatic
        fun onLocationSearchResult(activity: CreateOrEditEventViewActivity, result: ActivityResult) =
            activity.onLocationSearchResult(result)

        /**
         * Forwards the recurrence result.
         */
        @JvmStatic
        fun onStandardRecurrenceResult(activity: CreateOrEditEventViewActivity, result: ActivityResult) =
            activity.onStandardRecurrenceResult(result)

        /**
         * Forwards the promote result.
         */
        @JvmStatic
        fun onPromoteResult(activity: CreateOrEditEventViewActivity, result: ActivityResult) =
            activity.onPromoteResult(result)
    }
    // endregion Companion
}
