/*
 * Binds one group card in the discover list: image or placeholder, name, description, and a join,
 * leave or request button whose label follows the member state. The owner calls updateWith for a
 * full bind, or the single update methods when only some fields changed. Taps on the access button
 * and failed image loads come back through static companion functions that take the holder as an
 * argument. The holder keeps the image request so prepareForReuse can cancel it before the card
 * shows a different group.
 */
package app.quanonex.church.discover.viewholders

import android.os.Build
import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowDiscoverGroupBinding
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

class DiscoverGroupViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowDiscoverGroupBinding = RowDiscoverGroupBinding.bind(itemView)
    private var requestManager: RequestManager? = null

    override var hasDivider = false

    /**
     * Set by the owning list on each bind. It stays null until then, and a tap with no callback
     * set does nothing.
     */
    var onAccessButtonClicked: (() -> Unit)? = null

    // ===============================================
    // INIT
    // ===============================================

    init {
        itemView.setScaleEffectOnTouch()
        setupView()
    }

    private fun setupView() {
        // API 28 and later get 8, older versions get 4. On an API 28 device the card gets dp(8f)
        // of elevation.
        val elevation = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> 8f
            else -> 4f
        }
        binding.discoverCardView.cardElevation = dp(elevation)

        binding.accessButton.setOnClickListener(ViewClickListener(this, 13))
    }

    // ===============================================
    // PREPARE
    // ===============================================

    override fun prepareForReuse() {
        super.prepareForReuse()
        // Cancels or clears the previous group's image load so a recycled card does not show the
        // old picture. This matters because updateImage leaves the image view alone when the URL
        // is null.
        binding.imageView.clear(requestManager)
        binding.placeholderImageView.isVisible = false
    }

    // ===============================================
    // UPDATE
    // ===============================================

    fun updateAccessButton(group: Group, isLoading: Boolean) {
        // The checks run in this order, so loading wins over everything. For example, a pending
        // member who is not loading sees the cancel-request text, even if the group is also open.
        binding.accessButton.text = when {
            // While loading, the label is blanked and only the activity indicator shows.
            isLoading -> ""
            group.isApprovedMember -> getString(R.string.group_access_leave)
            group.isPendingMember -> getString(R.string.group_access_cancel_request)
            group.isStartOrOpen -> getString(R.string.group_access_join)
            else -> getString(R.string.group_access_request)
        }
        binding.activityIndicator.isVisible = isLoading
    }

    fun updateDescription(group: Group) {
        val text = group.description
        binding.descriptionTextView.text = text
        // Hides the view for null, empty or whitespace-only descriptions, so no blank gap is left
        // on the card.
        binding.descriptionTextView.isVisible = text.isNotNullOrBlank()
    }

    fun updateImage(group: Group) {
        val url = group.image.url
        if (url != null) {
            binding.placeholderImageView.isVisible = false
            // The request manager is kept so prepareForReuse can clear this load. A failed load
            // ends up in onImageResult, which shows the placeholder.
            requestManager = binding.imageView.loadImage(url, animated = true, loadFailureListener = ViewCallbackDispatcher(this, 16)::invoke)
        } else {
            binding.placeholderImageView.isVisible = true
        }
    }

    fun updateName(group: Group) {
        binding.nameTextView.text = group.name
    }

    /**
     * Full bind. The row holder calls it when no payload describes what changed.
     */
    fun updateWith(viewModel: DiscoverGroupViewModel) {
        updateImage(viewModel.group)
        updateName(viewModel.group)
        updateDescription(viewModel.group)
        updateAccessButton(viewModel.group, viewModel.isLoading)
    }

    // ===============================================
    // CALLBACK
    // ===============================================

    private fun invokeAccessButtonCallback() {
        onAccessButtonClicked?.invoke()
    }

    // ===============================================
    // IMAGE
    // ===============================================

    private fun showPlaceholder() {
        binding.placeholderImageView.isVisible = true
    }

    // ===============================================
    // LISTENER HELPERS
    // ===============================================

    companion object {
        @JvmStatic
        fun handleAccessButtonClick(holder: DiscoverGroupViewHolder, view: View) {
            holder.invokeAccessButtonCallback()
        }

        /**
         * A failed image load, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onImageResult(holder: DiscoverGroupViewHolder, exception: GlideException?) = holder.showPlaceholder()
    }

}
