/*
 * Shows one member's attendance answer as three selectable choices and reports taps on them.
 * updateWith stores the state and the read-only flag in fields, and updateSelection repaints every
 * choice from those fields, either at once or on the next frame. Taps reach the companion
 * functions through EventAttendanceClickListener, and those functions call select. select only
 * forwards the choice to onAttendanceSelected and leaves the shown state alone, so a new answer
 * appears only after the owner calls updateWith again.
 */
package app.quanonex.church.main.calendar.attendance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.EventAttendanceViewBinding

/**
 * The attend, maybe and absent choices of an event. The chosen one is shown selected, attending
 * also shows the check mark, and a tap reports the choice through onAttendanceSelected.
 */
class EventAttendanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = EventAttendanceViewBinding.inflate(layoutInflater, this, true)

    /**
     * Null selects none of the choices: all three flags in updateSelection come out false and the
     * check mark is hidden.
     */
    private var attendanceState: EventAttendanceState? = null

    private var isReadOnly = false

    /**
     * Set by the owner; while it is null, taps change nothing on screen, because the view never
     * updates its own state.
     */
    var onAttendanceSelected: ((EventAttendanceState) -> Unit)? = null

    var hasWhiteBackground = false
        set(new) {
            // Only the backgrounds change here; updateSelection never touches them, so this
            // setting holds across later updates.
            field = new
            listOf(
                binding.attendContainer,
                binding.maybeContainer,
                binding.absentContainer
            ).forEach { it.background = drawable(if (new) R.drawable.background_white_round_rect else R.drawable.background_grey_round_rect) }
        }

    init {
        // Each choice answers to a tap on its container and on its image button.
        binding.attendContainer.setOnClickListener(EventAttendanceClickListener(this, 0))
        binding.attendImageButton.setOnClickListener(EventAttendanceClickListener(this, 1))
        binding.maybeContainer.setOnClickListener(EventAttendanceClickListener(this, 2))
        binding.maybeImageButton.setOnClickListener(EventAttendanceClickListener(this, 3))
        binding.absentContainer.setOnClickListener(EventAttendanceClickListener(this, 4))
        binding.absentImageButton.setOnClickListener(EventAttendanceClickListener(this, 5))
    }

    /**
     * A postponed update is applied on the next frame, after the surrounding list has settled, so
     * its animation is seen. A read-only view shows the state with its choices disabled.
     */
    fun updateWith(
        attendanceState: EventAttendanceState?,
        postPoneAnimation: Boolean = false,
        animated: Boolean = false,
        isReadOnly: Boolean = false
    ) {
        this.attendanceState = attendanceState
        this.isReadOnly = isReadOnly
        if (postPoneAnimation) {
            // The posted block reads the fields when it runs, so if updateWith is called again
            // before the next frame, both runs show the latest state and read-only flag.
            post { updateSelection(animated) }
        } else {
            updateSelection(animated)
        }
    }

    private fun updateSelection(animated: Boolean) {
        // The transition is begun before any property changes, so all of the changes below are
        // animated together.
        if (animated) beginDelayedTransition(ParallelAutoTransition())

        val isAttending = attendanceState == EventAttendanceState.ATTENDING
        val isMaybe = attendanceState == EventAttendanceState.MAYBE
        val isAbsent = attendanceState == EventAttendanceState.ABSENT

        binding.attendContainer.isSelected = isAttending
        binding.attendImageButton.isSelected = isAttending
        binding.attendTextView.isSelected = isAttending
        // Only the attending choice has a check mark; maybe and absent show that they are chosen
        // through selection and colour alone.
        binding.attendedCheckImageView.isVisible = isAttending

        binding.maybeContainer.isSelected = isMaybe
        binding.maybeImageButton.isSelected = isMaybe
        binding.maybeTextView.isSelected = isMaybe

        binding.absentContainer.isSelected = isAbsent
        binding.absentImageButton.isSelected = isAbsent
        binding.absentTextView.isSelected = isAbsent

        // The chosen answer is written in the accent colour.
        binding.attendTextView.setTextColor(color(if (isAttending) R.color.colorAccent else R.color.colorText))
        binding.maybeTextView.setTextColor(color(if (isMaybe) R.color.colorAccent else R.color.colorText))
        binding.absentTextView.setTextColor(color(if (isAbsent) R.color.colorAccent else R.color.colorText))

        // Set on every update, so a call that leaves isReadOnly at its default of false enables
        // all six tap targets again.
        listOf(
            binding.attendContainer, binding.attendImageButton,
            binding.maybeContainer, binding.maybeImageButton,
            binding.absentContainer, binding.absentImageButton
        ).forEach { it.isEnabled = !isReadOnly }
    }

    /**
     * attendanceState is not changed here; the owner decides whether the answer is taken and shows
     * it with updateWith.
     */
    private fun select(state: EventAttendanceState) {
        onAttendanceSelected?.invoke(state)
    }

    /**
     * The container and the image button of each choice map to the same state, so a tap on either
     * gives the same answer.
     */
    companion object {
        @JvmStatic
        fun onAttendContainerClick(view: EventAttendanceView, clickedView: View) =
            view.select(EventAttendanceState.ATTENDING)

        @JvmStatic
        fun onAttendImageClick(view: EventAttendanceView, clickedView: View) =
            view.select(EventAttendanceState.ATTENDING)

        @JvmStatic
        fun onMaybeContainerClick(view: EventAttendanceView, clickedView: View) =
            view.select(EventAttendanceState.MAYBE)

        @JvmStatic
        fun onMaybeImageClick(view: EventAttendanceView, clickedView: View) =
            view.select(EventAttendanceState.MAYBE)

        @JvmStatic
        fun onAbsentContainerClick(view: EventAttendanceView, clickedView: View) =
            view.select(EventAttendanceState.ABSENT)

        @JvmStatic
        fun onAbsentImageClick(view: EventAttendanceView, clickedView: View) =
            view.select(EventAttendanceState.ABSENT)
    }
}
