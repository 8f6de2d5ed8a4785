/*
 * Binds one featured group into its row: the cover image with a placeholder fallback, the group
 * name, and an access button whose label follows the group's membership state. updateWith runs the
 * image, name and access-button updaters in turn, and a parent list can call each updater alone
 * when only part of a group has changed. prepareForReuse drops the image request and the
 * placeholder before the row shows another group. Taps on the access button reach the
 * onAccessButtonClicked callback through the companion's onAccessButtonClickListener.
 */
package app.quanonex.church.discover.viewholders

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowFeaturedGroupBinding
import app.quanonex.church.discover.DiscoverGroupViewModel
import app.quanonex.church.model.Group
import app.quanonex.church.model.url
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isPendingMember
import app.quanonex.church.model.isStartOrOpen
import app.ui.listeners2.ViewCallbackDispatcher
import app.ui.listeners2.ViewClickListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException

class FeaturedGroupRowViewHolder(val itemView: View) : BetterViewHolder(itemView) {

    /**
     * Set by the owning list on every bind; while null, onAccessButtonClickListener does nothing
     * on a tap.
     */
    var onAccessButtonClicked: (() -> Unit)? = null

    /**
     * Holds the manager returned by the latest loadImage so prepareForReuse can pass it to clear;
     * it stays null until a group with an image URL is shown.
     */
    private var requestManager: RequestManager? = null
    private val binding = RowFeaturedGroupBinding.bind(itemView)

    init {
        itemView.apply {
            // Clips the row's content to the view's outline, so the image follows the background's
            // shape.
            clipToOutline = true
            setScaleEffectOnTouch()
        }

        binding.accessButton.setOnClickListener(ViewClickListener(this, 14))
    }

    override fun prepareForReuse() {
        super.prepareForReuse()

        // updateImage hides the placeholder only when it starts a load, so both the pending load
        // and the placeholder are reset here; otherwise a recycled row could keep the previous group's
        // image or placeholder.
        binding.imageView.clear(requestManager)
        binding.placeholderImageView.isVisible = false
    }

    fun updateAccessButton(group: Group, isLoading: Boolean) {
        binding.accessButton.apply {
            // The branch order sets priority: loading beats any state, and approval beats pending
            // or open, so an approved member of an open group sees the check-in label; the empty
            // text leaves the button blank while the activity indicator shows.
            val textText = when {
                isLoading -> ""
                group.isApprovedMember -> getString(R.string.check_in)
                group.isPendingMember -> getString(R.string.pending)
                group.isStartOrOpen -> getString(R.string.join)
                else -> getString(R.string.request_access)
            }
            text = textText
            binding.activityIndicator.isVisible = isLoading
        }
    }

    fun updateImage(group: Group) {
        val imageUrl = group.image.url

        when (imageUrl) {
            // With no URL no load starts and only the placeholder is turned on.
            null -> binding.placeholderImageView.isVisible = true
            else -> {
                // The placeholder is hidden before loading; a failed load is reported through the
                // dispatcher, which can show it again.
                binding.placeholderImageView.isVisible = false
                requestManager = binding.imageView.loadImage(
                    imageUrl,
                    animated = true,
                    loadFailureListener = ViewCallbackDispatcher(this, 17)::invoke
                )
            }
        }
    }

    fun updateName(group: Group) {
        binding.textView.text = group.name
    }

    fun updateWith(viewModel: DiscoverGroupViewModel) {
        updateImage(viewModel.group)
        updateName(viewModel.group)
        updateAccessButton(viewModel.group, viewModel.isLoading)
    }

    companion object {
        /**
         * Static forwarder that receives the holder explicitly and calls its callback only when
         * one is set.
         */
        @JvmStatic
        fun onAccessButtonClickListener(holder: FeaturedGroupRowViewHolder, view: View) {
            holder.onAccessButtonClicked?.invoke()
        }

        /**
         * A failed image load, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun showPlaceholder(holder: FeaturedGroupRowViewHolder, exception: GlideException?) {
            holder.binding.placeholderImageView.isVisible = true
        }
    }
}
