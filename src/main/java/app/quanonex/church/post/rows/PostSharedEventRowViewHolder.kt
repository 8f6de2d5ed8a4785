/*
 * Feed row for a shared event. It forwards attendance, attendees and container taps to a nested
 * event view, and binds an event with editing always off.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostSharedEventBinding
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.post.SharedEvent

class PostSharedEventRowViewHolder(itemView: View): PostBaseRowViewHolder(itemView) {
    private val binding = RowPostSharedEventBinding.bind(itemView)

    // - Listeners

    var onAttendanceButtonClicked: ((EventAttendanceState) -> Unit)? = null
        set(value) {
            field = value
            binding.sharedEventView.onAttendanceButtonClicked = value
        }

    var onAttendeesButtonClicked: ((SharedEvent) -> Unit)? = null
        set(value) {
            field = value
            binding.sharedEventView.onAttendeesButtonClicked = value
        }

    /**
     * The public name says shared event, but it drives the nested view's onContainerClicked.
     */
    var onSharedEventClicked: ((SharedEvent) -> Unit)? = null
        set(value) {
            field = value
            binding.sharedEventView.onContainerClicked = value
        }

    // - View (re)use

    override fun prepareForReuse() {
        // The base holder is reset before the nested view resets its own state.
        super.prepareForReuse()

        binding.sharedEventView.prepareForReuse()
    }

    fun updateWith(sharedEvent: SharedEvent?, animated: Boolean) {
        // In the feed the event can never be removed from the post; only animated varies per
        // bind.
        binding.sharedEventView.updateWith(
            sharedEvent = sharedEvent,
            canEdit = false,
            animated = animated
        )
    }
}
