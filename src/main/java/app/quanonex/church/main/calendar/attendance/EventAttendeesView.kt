/*
 * Shows an event's attendees as a row of overlapping avatar thumbnails followed by a count button,
 * all driven by an EventAttendanceInfo. updateWith writes that info into the inflated binding,
 * toggling the signed-in user's avatar and up to four other avatars, setting overlap margins, the
 * button's text, width and loading state, and recording each thumbnail load in requestManagers.
 * prepareForReuse uses that list to clear those loads, so a recycled view should call it before
 * the next updateWith. Taps reach onAttendeesButtonClicked, and hasWhiteBackground swaps every
 * background drawable between the white and dark variants.
 */
package app.quanonex.church.main.calendar.attendance

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.EventAttendeesViewBinding
import app.quanonex.church.main.calendar.detail.EventAttendanceInfo
import app.quanonex.church.model.thumbnailUrl
import app.ui.listeners2.ViewClickListener
import com.bumptech.glide.RequestManager

class EventAttendeesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Binding
     */

    private val binding = EventAttendeesViewBinding.inflate(layoutInflater, this, true)

    /**
     * Holds the info last passed to updateWith; until the first call it is a default-constructed
     * EventAttendanceInfo.
     */
    private var eventAttendanceInfo = EventAttendanceInfo()

    /**
     * One entry per avatar image view from the last updateWith, in the order signed-in, first,
     * second, third, fourth; prepareForReuse consumes and empties it.
     */
    private var requestManagers: List<RequestManagerPair> = listOf()

    /**
     * Keeps the RequestManager returned by loadThumbnail next to the view it loaded into, so the
     * same manager can clear that view later; the manager may be null.
     */
    data class RequestManagerPair(
        val imageView: ImageView,
        val requestManager: RequestManager?
    )


    /**
     * Lifecycle
     */

    init {
        with(binding) {
            // The five avatar containers and the count button each get an identical
            // ViewClickListener bound to this view, so all six are handled alike.
            listOf(
                signedInUserAttendeeContainer,
                firstAttendeeContainer,
                secondAttendeeContainer,
                thirdAttendeeContainer,
                fourthAttendeeContainer,
                attendeesButton
            ).forEach { it.setOnClickListener(ViewClickListener(this@EventAttendeesView, 15)) }
        }
    }


    /**
     * Public
     */

    fun updateWith(eventAttendanceInfo: EventAttendanceInfo, showAttendeesButtonFullWidth: Boolean = false) {
        this.eventAttendanceInfo = eventAttendanceInfo
        val attendees = eventAttendanceInfo.attendeesWithoutSignedInUser
        val signedInUserState = eventAttendanceInfo.signedInUserState
        val signedInUserImage = eventAttendanceInfo.signedInUserImage

        // Started before any visibility, margin or width change below, so those changes animate
        // together.
        beginDelayedTransition(ParallelAutoTransition())

        val numberOfAttendees = eventAttendanceInfo.numberOfAttendees

        // Signed in user
        binding.signedInUserAttendeeContainer.isVisible = signedInUserState == EventAttendanceState.ATTENDING
        // Replaces the previous list rather than appending to it. The signed-in image is loaded
        // even when its container is hidden.
        requestManagers = listOf(
            RequestManagerPair(
                binding.signedInUserAttendeeImageView, binding.signedInUserAttendeeImageView.loadThumbnail(signedInUserImage?.thumbnailUrl)
            )
        )

        // First user
        val firstAttendee = attendees.firstOrNull()
        val firstAttendeeThumbnailUrl = firstAttendee?.image?.thumbnailUrl
        // When the signed-in avatar is shown, the first avatar overlaps it by 24dp; otherwise the
        // first avatar starts the row with a -4dp margin.
        binding.firstAttendeeContainer.setMarginStart(
            dp(if (signedInUserState == EventAttendanceState.ATTENDING) -24 else -4)
        )
        // A slot is hidden when its attendee is missing or has no thumbnail URL, so an attendee
        // without an image takes no space.
        binding.firstAttendeeContainer.isVisible = firstAttendeeThumbnailUrl != null
        requestManagers = requestManagers + RequestManagerPair(
            binding.firstAttendeeImageView, binding.firstAttendeeImageView.loadThumbnail(firstAttendeeThumbnailUrl)
        )

        // Second user
        val secondAttendee = attendees.getOrNull(1)
        val secondAttendeeThumbnailUrl = secondAttendee?.image?.thumbnailUrl
        binding.secondAttendeeContainer.isVisible = secondAttendeeThumbnailUrl != null
        requestManagers = requestManagers + RequestManagerPair(
            binding.secondAttendeeImageView, binding.secondAttendeeImageView.loadThumbnail(secondAttendeeThumbnailUrl)
        )

        // Third user
        val thirdAttendee = attendees.getOrNull(2)
        val thirdAttendeeThumbnailUrl = thirdAttendee?.image?.thumbnailUrl
        binding.thirdAttendeeContainer.isVisible = thirdAttendeeThumbnailUrl != null
        requestManagers = requestManagers + RequestManagerPair(
            binding.thirdAttendeeImageView, binding.thirdAttendeeImageView.loadThumbnail(thirdAttendeeThumbnailUrl)
        )

        // Fourth user
        val fourthAttendee = if (signedInUserState == EventAttendanceState.ATTENDING)
            // The signed-in user's avatar uses up one slot. For example, attending with five
            // others shows yourself plus the first three; not attending shows the first four.
            null
        else attendees.getOrNull(3)
        val fourthAttendeeThumbnailUrl = fourthAttendee?.image?.thumbnailUrl
        binding.fourthAttendeeContainer.isVisible = fourthAttendeeThumbnailUrl != null
        requestManagers = requestManagers + RequestManagerPair(
            binding.fourthAttendeeImageView, binding.fourthAttendeeImageView.loadThumbnail(fourthAttendeeThumbnailUrl)
        )

        // Attendee count button
        binding.attendeesButtonContainer.setMarginStart(dp(if (numberOfAttendees > 0) -24 else -4))
        // MATCH_CONSTRAINT lets the parent constraints stretch the button, with centred text;
        // otherwise it wraps its text. Just before this, the button overlaps the avatars by 24dp
        // only when numberOfAttendees is above zero.
        binding.attendeesButton.layoutWidth = if (showAttendeesButtonFullWidth) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.attendeesButton.gravity = if (showAttendeesButtonFullWidth) Gravity.CENTER else Gravity.CENTER_VERTICAL
        // The plural form follows the count, so 1 and 3 can pick different wordings.
        binding.attendeesButton.text = getPluralString(R.plurals.event_attendees_button_title, numberOfAttendees)
        binding.attendeesButton.setTextColor(
            color(if (eventAttendanceInfo.isLoading) R.color.nav_bar_color_selected else R.color.white)
        )
        // While loading, the button is recoloured and disabled, and the activity indicator below
        // is shown.
        binding.attendeesButton.isEnabled = !eventAttendanceInfo.isLoading

        // Activity indicator
        binding.activityIndicator.isVisible = eventAttendanceInfo.isLoading
    }

    /**
     * Recycling
     */

    fun prepareForReuse() {
        // Each view is cleared with the RequestManager that started its load. The list is then
        // emptied, so a second call clears nothing.
        requestManagers.forEach { it.imageView.clear(it.requestManager) }
        requestManagers = listOf()
    }


    /**
     * Listeners
     */

    var onAttendeesButtonClicked: (() -> Unit)? = null


    /**
     * Styling
     */

    var hasWhiteBackground = false
        set(new) {
            // Applies at once to all five avatar containers and the count button, whatever the
            // current visibility.
            field = new
            listOf(
                binding.signedInUserAttendeeContainer,
                binding.firstAttendeeContainer,
                binding.secondAttendeeContainer,
                binding.thirdAttendeeContainer,
                binding.fourthAttendeeContainer
            ).forEach { it.background = drawable(if (new) R.drawable.event_attendee_image_view_background_white else R.drawable.event_attendee_image_view_background_dark) }
            binding.attendeesButton.background = drawable(if (new) R.drawable.event_attendees_button_background_white else R.drawable.event_attendees_button_background)
        }


    companion object {
        /**
         * A tap on an avatar or the count button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onAttendeeContainerClicked(view: EventAttendeesView, clickedView: View) {
            // clickedView is not used, so every tap gives the same callback and the tapped avatar
            // is not passed on.
            view.onAttendeesButtonClicked?.invoke()
        }
    }
}
