/*
 * Binds one attendee row: a thumbnail from the attendee's MinimalUser, the full name, and a
 * comma-separated list of functions. The sheet calls updateWith each time a row is displayed, and
 * prepareForReuse resets the thumbnail before the holder is recycled.
 */
package app.quanonex.church.main.calendar.attendance.attendancesSheet

import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowEventAttendeeBinding
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.toMinimalUser

class EventAttendeeRowViewHolder(
    itemView: View
) : BetterViewHolder(itemView) {

    private val binding = RowEventAttendeeBinding.bind(itemView)

    private fun setFunctions(functions: List<String>) {
        // Hidden for an empty list; a list of "Choir" and "Usher" is shown as "Choir, Usher".
        binding.functionsTextView.visibility = if (functions.isNotEmpty()) View.VISIBLE else View.GONE
        binding.functionsTextView.text = functions.joinToString(", ")
    }

    private fun setName(firstName: String?, lastName: String?) {
        // Both names are needed; if either is null the unknown member text is shown instead of a
        // partial name.
        binding.nameTextView.text = if (firstName != null && lastName != null) {
            "$firstName $lastName"
        } else {
            getString(R.string.unknown_member)
        }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()

        // Resets the thumbnail view so the recycled row starts fresh before its next updateWith.
        binding.thumbnailView.prepareForReuse()
    }

    fun updateWith(attendee: EventAttendance) {
        binding.thumbnailView.updateWith(attendee.toMinimalUser())
        setName(attendee.firstName, attendee.lastName)
        setFunctions(attendee.functions)
    }
}
