/*
 * Binds one event to a row layout and routes the row's taps. updateWith takes the event out of an
 * EventItemViewModel and runs the update methods. Each one sets text, visibility and listeners on
 * views from the shared binding, and sets both the shown and the hidden states because holders are
 * reused. Listeners are built with this holder and call back into the companion's static
 * functions. Those forward to the private helpers or to the two nullable group callbacks, which
 * the owner must set.
 */
package app.quanonex.church.events

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ShowMapsIntent
import app.quanonex.church.common.extension.android.chooseActivityIfPossible
import app.quanonex.church.common.extension.android.copyToClipboardAndShowToastIfNeeded
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.datetime.localTimeRangeToShortStyleString
import app.quanonex.church.common.extension.datetime.toShortStyleString
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.LongClickListener
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupRowClickListener
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowEventBinding
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.model.Event
import app.quanonex.church.model.hasDurationOfMultipleDays
import app.quanonex.church.model.thumbnailUrl
import app.ui.listeners.MultiClickListener
import app.ui.listeners2.ViewCallbackDispatcher
import com.bumptech.glide.load.engine.GlideException

class EventRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowEventBinding.bind(itemView)

    /**
     * Called by onGroupNameClick with the tapped group. While it is null, that call does nothing,
     * and the same holds for onGroupImageClicked below.
     */
    var onGroupNameClicked: ((myGroup: MinimalGroup) -> Unit)? = null
    var onGroupImageClicked: ((myGroup: MinimalGroup) -> Unit)? = null

    init {
        // Clicks on the button are handled like clicks on the whole row
        binding.button.setOnClickListener(SelectGroupRowClickListener(itemView, 2))
    }

    private fun copyLocationAndNotify(location: String) {
        context.copyToClipboardAndShowToastIfNeeded(location, location)
    }

    /**
     * Offers apps that can show the location through a chooser whose title includes the location
     * text.
     */
    private fun openMaps(location: String) {
        val intent = ShowMapsIntent(location)
        val chooserDialogTitle = getString(R.string.choose_activity_dialog_title_maps, location)
        context.chooseActivityIfPossible(intent, chooserDialogTitle)
    }

    fun updateDayOfDays(event: Event) {
        // Both counts are zero-based day offsets, and the total is the offset of the last day (see
        // isLastDay in updateTime). Adding one gives a 1-based label: the middle day of a
        // three-day event has offsets 1 and 2, so it reads as day 2 of 3.
        val dayOfDays = Pair(event.numberOfDaysFromInitialStart + 1, event.totalNumberOfDaysFromInitialStart + 1)
        binding.dayOfDaysTextView.text = getString(R.string.x_of_y, dayOfDays.first, dayOfDays.second)
        // Single-day events still get the text set, but the label stays hidden.
        binding.dayOfDaysTextView.visibility = if (event.hasDurationOfMultipleDays) View.VISIBLE else View.GONE
    }

    fun updateGroupImage(group: MinimalGroup) {

        // Null when the group has no image or the image has no thumbnail URL; either way the
        // placeholder is shown.
        val thumbnailUrl = group.image?.thumbnailUrl
        val hasImage = thumbnailUrl != null
        // The home group gets no listener, so its image can't be tapped.
        val clickListener = if (!group.isHome) EventRowClickListener(this, group, 0) else null

        binding.groupImageView.visibility = if (hasImage) View.VISIBLE else View.GONE
        binding.groupImageViewPlaceHolder.visibility = if (hasImage) View.GONE else View.VISIBLE
        binding.groupImageViewContainer.setOnClickListener(clickListener)
        // Set explicitly because passing a null listener doesn't make a view unclickable, and a
        // reused holder may have been clickable for an earlier group.
        binding.groupImageViewContainer.isClickable = clickListener != null

        // With no URL, nothing is loaded and the placeholder stays.
        if (thumbnailUrl == null) return

        binding.groupImageView.loadThumbnail(thumbnailUrl, true, ViewCallbackDispatcher(this, 19)::invoke)
    }

    private fun hideGroupImage() {
        binding.groupImageView.visibility = View.GONE
        binding.groupImageViewPlaceHolder.visibility = View.VISIBLE
    }

    fun updateGroupName(group: MinimalGroup, showGroupName: Boolean? = null) {
        // Null leaves the current visibility untouched; updateWith always passes a value.
        showGroupName?.let { binding.groupNameTextView.visibility = if (it) View.VISIBLE else View.GONE }
        binding.groupNameTextView.text = group.name
        binding.groupNameTextView.setTextColor(colorStateList(R.color.selector_events_list_group_name_color))
        // Rebuilt on every bind so a reused row reports its current group.
        binding.groupNameTextView.setOnClickListener(EventRowClickListener(this, group, 1))
    }

    fun updateLocation(event: Event) {

        val location = event.location
        val hasLocation = location.isNotNullOrBlank()

        binding.locationTextView.text = location
        // Hidden for null or blank locations; the listeners below are still attached with that
        // value.
        binding.locationTextView.visibility = if (hasLocation) View.VISIBLE else View.GONE

        binding.locationTextView.setOnClickListener(MultiClickListener(6, location, this))
        binding.locationTextView.setOnLongClickListener(LongClickListener(1, location, this))
    }

    fun updateTime(event: Event) {

        // Only the time of day is used. A multi-day event shows its start time on the first day
        // and its end time on the last.
        val startTime = event.start.toLocalTime()
        val endTime = event.end.toLocalTime()

        val isAllDay = event.isAllDay
        val isFirstDay = event.numberOfDaysFromInitialStart == 0
        val isLastDay = event.numberOfDaysFromInitialStart == event.totalNumberOfDaysFromInitialStart

        // Branch order matters: all-day wins over everything, then first day, then last day. Take
        // an event from 9:00 on day one to 17:00 on day three. Offset 0 shows the start label with
        // 9:00, offset 2 shows the end label with 17:00, and offset 1 shows the all-day text. A
        // single-day event shows its start-to-end range.
        val timeString = if (isAllDay) {
            getString(R.string.all_day)
        } else if (event.hasDurationOfMultipleDays && isFirstDay) {
            val startTimeString = getString(R.string.start)
            "$startTimeString ${startTime.toShortStyleString(context)}"
        } else if (event.hasDurationOfMultipleDays && isLastDay) {
            val endTimeString = getString(R.string.end)
            "$endTimeString ${endTime.toShortStyleString(context)}"
        } else if (event.hasDurationOfMultipleDays) {
            getString(R.string.all_day)
        } else {
            (startTime..endTime).localTimeRangeToShortStyleString(context)
        }

        binding.timeTextView.text = timeString
    }

    fun updateTitle(event: Event) {
        // The attachment icon shows when the event has at least one PDF.
        val hasAttached = event.pdfs.isNotEmpty()
        binding.attachmentsImageView.visibility = when (hasAttached) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.titleTextView.text = event.title
    }

    /**
     * Refreshes every view of the row from the view model's event. isGroupNameVisible is always
     * applied, so the group name's visibility is reset on each bind.
     */
    fun updateWith(viewModel: EventItemViewModel, isGroupNameVisible: Boolean) {
        val event = viewModel.event
        updateGroupImage(event.group)
        updateTitle(event)
        updateDayOfDays(event)
        updateTime(event)
        updateGroupName(event.group, isGroupNameVisible)
        updateLocation(event)
    }

    companion object {
        @JvmStatic
        fun onGroupImageClick(holder: EventRowViewHolder, group: MinimalGroup, view: View) {
            holder.onGroupImageClicked?.invoke(group)
        }

        @JvmStatic
        fun onGroupNameClick(holder: EventRowViewHolder, group: MinimalGroup, view: View) {
            holder.onGroupNameClicked?.invoke(group)
        }

        /**
         * A failed group image load, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun hideGroupImage(holder: EventRowViewHolder, exception: GlideException?) = holder.hideGroupImage()

        /**
         * A tap on the row's button, handed in by [SelectGroupRowClickListener]: handled like a
         * tap on the whole row.
         */
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            // Runs the row's own click listener; if the row has none, nothing happens.
            itemView.callOnClick()
        }

        /**
         * A tap on the location, handed in by [MultiClickListener]. Tapping does nothing for a
         * null location.
         */
        @JvmStatic
        fun onLocationClick(location: String?, holder: EventRowViewHolder, view: View) {
            location?.let(holder::openMaps)
        }

        /**
         * A long press on the location, handed in by [LongClickListener].
         */
        @JvmStatic
        fun onLocationLongClick(location: String?, holder: EventRowViewHolder, view: View): Boolean {
            // Returning false for a null location leaves the long press unconsumed. Otherwise the
            // location is copied and the press is consumed.
            location?.let(holder::copyLocationAndNotify) ?: return false
            return true
        }
    }
}
