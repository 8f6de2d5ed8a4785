/*
 * SharedEventView is a card inside a post that shows a shared event: a date badge, title, one or
 * two time lines, an attendee preview and an attendance picker. The host sets the callback
 * properties and hasWhiteBackground, then calls updateWith for each event. updateWith stores the
 * event in a private field, so container, delete and attendee taps can pass it to the callbacks.
 * Attendance choices reach onAttendanceButtonClicked through a GlideTransformFunction, and the
 * companion's onAttendanceSelected ignores a null listener.
 */
package app.quanonex.church.post

import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setMarginEnd
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.datetime.toEventDetailStyleString
import app.quanonex.church.common.extension.datetime.toFullStyleString
import app.quanonex.church.common.extension.datetime.toMonthAbbreviation
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.glide.GlideTransformFunction
import app.quanonex.church.databinding.SharedEventViewBinding
import app.quanonex.church.main.calendar.attendance.EventAttendanceState

class SharedEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When true, the outer container gets the grey rounded background and the four inner blocks
     * get white; false swaps the two. The child views are told as well. The setter runs only on
     * assignment, so the layout keeps its inflated backgrounds until this is set.
     */
    var hasWhiteBackground: Boolean = false
        set(value) {
            field = value

            // Set background of views.
            binding.container.setBackground(drawable(if (value) R.drawable.background_grey_round_rect else R.drawable.background_white_round_rect))

            listOf(
                binding.dateContainer, binding.titleAndTimeContainer,
                binding.eventAttendeesContainer, binding.eventAttendanceContainer
            ).forEach { view ->
                view.setBackground(drawable(if (value) R.drawable.background_white_round_rect else R.drawable.background_grey_round_rect))
            }
            binding.eventAttendeesView.hasWhiteBackground = value
            binding.eventAttendanceView.hasWhiteBackground = value
        }

    /**
     * Each assignment replaces the attendance view's handler with a new GlideTransformFunction
     * wrapping the given lambda, including when it is null.
     */
    var onAttendanceButtonClicked: ((attendanceState: EventAttendanceState) -> Unit)? = null
        set(value) {
            field = value
            binding.eventAttendanceView.onAttendanceSelected = GlideTransformFunction<EventAttendanceState, Unit>(1, value)
        }

    var onAttendeesButtonClicked: ((sharedEvent: SharedEvent) -> Unit)? = null
    var onContainerClicked: ((sharedEvent: SharedEvent) -> Unit)? = null
    var onDeleteButtonClicked: (() -> Unit)? = null

    /**
     * Holds the last value passed to updateWith, including null. The click handlers read it and do
     * nothing while it is null.
     */
    private var sharedEvent: SharedEvent? = null

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child. The
     * property setters above reach it, which works once construction has finished.
     */
    private val binding = SharedEventViewBinding.inflate(layoutInflater, this, true)

    // region <Init>

    init {
        isClickable = true
        isFocusable = true

        binding.container.setOnClickListener(SharedEventClickListener(this, 0))
        binding.deleteButton.setOnClickListener(SharedEventClickListener(this, 1))
        // Goes through onAttendeesClick so the callback receives whichever event is bound at tap
        // time, not the one bound when the listener was installed.
        binding.eventAttendeesView.onAttendeesButtonClicked = { onAttendeesClick() }
    }

    // endregion

    // region <Public Methods>

    fun prepareForReuse() = binding.eventAttendeesView.prepareForReuse()

    fun updateWith(
        sharedEvent: SharedEvent?, canEdit: Boolean, postPoneAttendanceAnimation: Boolean = false,
        animated: Boolean = false, isReadOnly: Boolean = false,
    ) {
        this.sharedEvent = sharedEvent
        // A null event clears the stored reference but leaves every child view showing its
        // previous content.
        sharedEvent ?: return

        val isDeleted = sharedEvent.isDeleted == true
        val isExpired = sharedEvent.isExpired == true
        val canMembersRegisterAttendance = sharedEvent.canMembersRegisterAttendance == true

        binding.apply {

            dateContainer.isVisible = !isDeleted
            titleAndTimeContainer.isVisible = !isDeleted
            // Example: an expired, not deleted event that allows registration and has recent
            // attendees keeps the attendee preview, hides the attendance picker and shows the
            // expired label. A deleted event shows only the deleted label.
            eventAttendeesContainer.isVisible =
                !isDeleted && !sharedEvent.mostRecentAttendees.isNullOrEmpty() && canMembersRegisterAttendance
            eventAttendanceContainer.isVisible =
                !isDeleted && !isExpired && canMembersRegisterAttendance
            sharedEventDeletedTextView.isVisible = isDeleted
            isExpiredTextView.isVisible = isExpired && !isDeleted

            // With no end time the method stops here. Visibilities are already applied, but the
            // texts, the delete button and the attendance views keep what they showed before.
            val end = sharedEvent.end ?: return
            val start = sharedEvent.start
            val hasDurationOfMultipleDays = sharedEvent.hasDurationOfMultipleDays

            val datesAndTimes = String.format(
                resources.getString(R.string.post_shared_event_dates_and_times),
                start.toLocalTime().toShortStyleString(context),
                end.toLocalTime().toShortStyleString(context)
            )
            // Both label texts are given the body text appearance inside the formatted start/end
            // string through the setSpan extension.
            val spannable = SpannableString(datesAndTimes).apply {
                val startDateText = getString(R.string.post_shared_event_dates_and_times_start_date)
                val endDateText = getString(R.string.post_shared_event_dates_and_times_end_date)

                setSpan(
                    startDateText,
                    TextAppearanceSpan(context, R.style.TextAppearance_CT_Body),
                )

                setSpan(
                    endDateText,
                    TextAppearanceSpan(context, R.style.TextAppearance_CT_Body),
                )
            }

            val isAllDay = sharedEvent.isAllDay == true

            dateTextView.text = start.dayOfMonth().asText
            monthTextView.text = start.toMonthAbbreviation()

            deleteButton.isVisible = canEdit
            titleTextView.text = sharedEvent.title
            // When the delete button is hidden, the title takes a 24dp end margin instead of 0.
            titleTextView.setMarginEnd(if (canEdit) 0 else dp(24))
            // Multi-day all-day events show the full start date. Multi-day timed events show
            // "start date ∙ start time". Single-day all-day events show the short all-day text.
            // All other events show the styled start–end times.
            subTitle1TextView.text = when {
                hasDurationOfMultipleDays -> {
                    if (isAllDay) {
                        start.toLocalDate().toFullStyleString(context)
                    } else {
                        String.format(
                            "%s ∙ %s",
                            start.toLocalDate().toEventDetailStyleString(),
                            start.toLocalTime().toShortStyleString(context)
                        )
                    }
                }
                isAllDay -> {
                    getString(R.string.event_duration_short_all_day)
                }
                else -> spannable
            }
            // Shown only for multi-day events, though its text is always set: the full end date
            // for all-day events, otherwise "end date ∙ end time".
            subTitle2TextView.isVisible = hasDurationOfMultipleDays
            subTitle2TextView.text = when {
                isAllDay -> end.toLocalDate().toFullStyleString(context)
                else -> String.format(
                    "%s ∙ %s",
                    end.toLocalDate().toEventDetailStyleString(),
                    end.toLocalTime().toShortStyleString(context)
                )
            }

            eventAttendeesView.updateWith(sharedEvent.toEventAttendanceInfo(), true)
            eventAttendanceView.updateWith(
                sharedEvent.signedInUserAttendanceState,
                postPoneAttendanceAnimation, animated,
                isReadOnly
            )
        }
    }

    // endregion

    // region <Click Listeners>

    private fun onAttendeesClick() {
        val sharedEvent = sharedEvent ?: return
        onAttendeesButtonClicked?.invoke(sharedEvent)
    }

    /**
     * The elvis yields Unit when no callback is set, so the expression always evaluates to Unit.
     */
    private fun onDeleteClick(@Suppress("UNUSED_PARAMETER") v: View?) = onDeleteButtonClicked?.invoke() ?: Unit

    private fun onContainerClick(@Suppress("UNUSED_PARAMETER") v: View?) {
        val sharedEvent = sharedEvent ?: return
        onContainerClicked?.invoke(sharedEvent)
    }

    // endregion

    companion object {
        /**
         * Static entry points that forward to the private click handlers of the given view.
         */
        @JvmStatic
        fun onContainerClick(view: SharedEventView, clickedView: View?) = view.onContainerClick(clickedView)

        @JvmStatic
        fun onDeleteClick(view: SharedEventView, clickedView: View?) {
            view.onDeleteClick(clickedView)
        }

        /**
         * An attendance choice, handed in by [GlideTransformFunction]; ignored when no listener
         * is set.
         */
        @JvmStatic
        fun onAttendanceSelected(listener: ((EventAttendanceState) -> Unit)?, attendanceState: EventAttendanceState) {
            listener?.invoke(attendanceState)
        }
    }
}
