/*
 * Shows one fundraiser page inside the paged giving screen. updateWith stores the fundraiser and
 * redraws the content view, the activity indicator and the pull-to-refresh state. User actions go
 * out through the optional delegate. Refresh and media taps are wired in init to helper objects
 * built with this holder. The companion functions read the holder's delegate and current
 * fundraiser to forward an event. The stored fundraiser is shared between updateWith and the media
 * callbacks, so updateWith has to run before media can be tapped.
 */
package app.quanonex.church.main.giving

import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.PageFundraiserBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf

class FundraiserPageViewHolder(itemView: View) : PageViewHolder(itemView) {

    /**
     * Nullable, and every forwarding path uses a safe call, so events are dropped while it is
     * null.
     */
    var delegate: GivingView.Delegate? = null

    private val binding = PageFundraiserBinding.bind(itemView)

    init {

        binding.fundraiserSwipeRefreshLayout.setColorSchemeColors(
            color(R.color.colorPrimary)
        )
        binding.fundraiserSwipeRefreshLayout.setOnRefreshListener(GivingRefreshListener(this))

        // Add alternative toolbars
        binding.fundraiserNestedScrollView.addAlternativeToolbars(binding.fundraiserFakeToolbarForElevation)

        // Listeners
        // The media handlers read the lateinit fundraiser, so a tap before the first updateWith
        // call throws UninitializedPropertyAccessException.
        binding.fundraiserContentView.onImageOrVideoButtonClicked = FundraiserPageItemFunction(this, 0)
        binding.fundraiserContentView.onShowMoreImagesOrVideosButtonClicked = FundraiserPageItemFunction(this, 1)
        binding.fundraiserContentView.onPdfButtonClicked = FundraiserPageItemFunction(this, 2)
        binding.fundraiserContentView.onWebLinkPreviewButtonClicked = FundraiserPageItemFunction(this, 3)
    }

    /**
     * State
     */
    private lateinit var fundraiser: Fundraiser

    // ---------------------------------------------------------------------------------------------
    // PageViewHolder
    // ---------------------------------------------------------------------------------------------

    override val canScrollUp get() = binding.fundraiserNestedScrollView.canScrollVertically(-1)

    override val isScrollStateIdle
        get() = binding.fundraiserNestedScrollView.isScrollStateIdle()

    override val isScrolledToTop get() = binding.fundraiserNestedScrollView.isScrolledToTop()

    override fun manuallyPullToRefreshIfPossible() {
        // This guard means a second call while the spinner is already showing does not schedule
        // another refresh.
        if (!binding.fundraiserSwipeRefreshLayout.isRefreshing) {
            // The spinner turns on now and onRefresh runs 1000 ms later. The delegate is read when
            // the delayed call fires, not when it is posted.
            binding.fundraiserSwipeRefreshLayout.isRefreshing = true
            // Let the refresh indicator show before the refresh starts
            binding.fundraiserSwipeRefreshLayout.postDelayed({
                delegate?.onRefresh()
            }, 1000L)
        }
    }

    override fun scrollToTop() {
        binding.fundraiserNestedScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Setters
     */
    var bottomSheetHeight: Int = 0
        set(value) {
            // The same value becomes the scroll view's bottom padding and the indicator's bottom
            // margin. The default 0 is not applied to the views until the setter runs.
            field = value

            binding.fundraiserNestedScrollView.setPaddingBottom(value)
            binding.fundraiserActivityIndicator.setMarginBottom(value)
        }

    fun updateWith(fundraiser: Fundraiser, isLoading: Boolean) {
        // Stored first so that media taps handled after this call report this fundraiser.
        this.fundraiser = fundraiser

        updateSwipeToRefreshLayout(isLoading)

        binding.fundraiserContentView.beginDelayedTransition(ParallelAutoTransition())
        binding.fundraiserContentView.updateWith(fundraiser)
        // Content is hidden while loading. The indicator shows only when no swipe spinner is
        // already visible. For example, isLoading true with refreshing true shows just the swipe
        // spinner, and isLoading true with refreshing false shows the indicator.
        binding.fundraiserContentView.isVisible = !isLoading
        binding.fundraiserActivityIndicator.isVisible =
            isLoading && !binding.fundraiserSwipeRefreshLayout.isRefreshing
    }

    /**
     * This only ever switches the spinner off. While it is showing it follows isLoading, and when
     * it is not showing, isLoading true does not start it.
     */
    private fun updateSwipeToRefreshLayout(isLoading: Boolean) {
        if (binding.fundraiserSwipeRefreshLayout.isRefreshing) {
            binding.fundraiserSwipeRefreshLayout.isRefreshing = isLoading
        }
    }

    /**
     * These forwarders take the holder as an argument. The media ones pass the holder's current
     * fundraiser with the tapped item, and the link preview one passes only the response.
     */
    companion object {
        @JvmStatic
        fun onRefreshRequested(holder: FundraiserPageViewHolder) {
            holder.delegate?.onRefresh()
        }

        @JvmStatic
        fun onImageOrVideoClicked(holder: FundraiserPageViewHolder, imageOrVideo: ImageOrVideo) {
            holder.delegate?.onMediaButtonClicked(holder.fundraiser, imageOrVideo)
        }

        @JvmStatic
        fun onShowMoreImagesOrVideosClicked(holder: FundraiserPageViewHolder, imageOrVideo: ImageOrVideo) {
            holder.delegate?.onMediaButtonClicked(holder.fundraiser, imageOrVideo)
        }

        @JvmStatic
        fun onPdfButtonClicked(holder: FundraiserPageViewHolder, pdf: Pdf) {
            holder.delegate?.onMediaButtonClicked(holder.fundraiser, pdf)
        }

        @JvmStatic
        fun onWebLinkPreviewClicked(holder: FundraiserPageViewHolder, linkPreviewResponse: LinkPreviewResponse) {
            holder.delegate?.onWebLinkPreviewButtonClicked(linkPreviewResponse)
        }
    }
}
