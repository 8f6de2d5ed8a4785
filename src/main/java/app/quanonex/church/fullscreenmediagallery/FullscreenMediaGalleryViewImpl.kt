/*
 * Shows a swipeable full-screen gallery of media items and plays videos with one ExoPlayer that
 * every page shares. The data source supplies the item list and the selected index. updateUI diffs
 * these into the local viewModels list, which the pager reads through numberOfPages and
 * prepareViewHolderForDisplay. Selecting a page stops videos on the neighbouring pages and starts
 * the current one. The player is released in onPause and rebuilt in onResume, while back presses
 * and the optional download menu item are routed from the toolbar.
 */
package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.isAppearanceLightNavigationBars
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewFullscreenMediaGalleryBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.ui.listeners2.ViewCallbackDispatcher
import kotlinx.coroutines.Dispatchers

class FullscreenMediaGalleryViewImpl : DonkeyBaseActivity(), FullscreenMediaGalleryView, BetterViewPager.DataSource, BetterViewPager.Delegate {

    private lateinit var binding: ViewFullscreenMediaGalleryBinding
    override lateinit var dataSource: FullscreenMediaGalleryView.DataSource
    override lateinit var delegate: FullscreenMediaGalleryView.Delegate

    private var player: ExoPlayer? = null

    /**
     * Local copy of the data source's items, indexed by page; only updateUI replaces it, and every
     * read uses getOrNull so an out-of-range page is skipped rather than failing.
     */
    private val viewModels: MutableList<MediaViewModel> = mutableListOf()

    override fun viewHolderForItemView(viewPager: BetterViewPager, itemView: View, viewType: Int): FullscreenMediaPageViewHolder {
        return FullscreenMediaPageViewHolder(itemView)
    }

    /**
     * Binds the item for this page; when it is also the current page, other than the first, it
     * starts that page's video by passing the holder directly, since the pager lookup might not
     * return it yet.
     */
    override fun prepareViewHolderForDisplay(viewPager: BetterViewPager, viewHolder: BetterViewPager.ViewHolder, position: Int) {
        viewModels.getOrNull(position)?.let { viewModel ->
            (viewHolder as FullscreenMediaPageViewHolder).updateWith(viewModel.mediaItem)
            if (position != 0 && position == viewPager.currentPage) {
                updateCurrentViewHolder(viewHolder)
            }
        }
    }

    // Layout resource of a media page, used as its view type
    override fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int): Int = 2131624136

    /**
     * Runs on the main dispatcher and stops without a message when the current page has no item or
     * its key gives no file URL; otherwise it passes the key and URL on to the permission-checked
     * download.
     */
    private fun downloadCurrentMediaItem() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val key = viewModels.getOrNull(binding.viewPager.currentPage)?.mediaItem?.key ?: return@launchWithSupervisorScope
            val url = FileApiImpl.fileUrl(key)?.toStringUrl() ?: return@launchWithSupervisorScope
            askPermissionDownloadAndShowToast(key, url)
        }
    }

    /**
     * Starts playback on the current page only for video items; the optional holder replaces the
     * pager lookup, and a missing item or a holder of another type ends the call. The player
     * passed on is null between onPause and the next onResume.
     */
    private fun updateCurrentViewHolder(viewHolder: BetterViewPager.ViewHolder? = null) {
        val currentViewModel = viewModels.getOrNull(binding.viewPager.currentPage) ?: return
        val currentViewHolder = viewHolder ?: binding.viewPager.findViewHolder(binding.viewPager.currentPage) ?: return
        if (currentViewHolder !is FullscreenMediaPageViewHolder) return

        if (currentViewModel.mediaItem.isVideo) {
            currentViewHolder.playVideo(currentViewModel.mediaItem, player)
        }
    }

    override fun navigateBack() {
        finish(TransitionType.FADE)
    }

    companion object {
        @JvmStatic
        fun applyInsets(activity: FullscreenMediaGalleryViewImpl, insets: InsetsInformation?) {
            activity.binding.statusBarView.layoutHeight = insets!!.statusBarHeight
        }
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewFullscreenMediaGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_back, tint = color(R.color.ChruroBackgroundDark))

        // The player is built here, so the first onResume finds it non-null and does not build a
        // second one.
        player = ExoPlayer.Builder(this)
            .setTrackSelector(DefaultTrackSelector(this))
            .build()

        useFullscreen = true
        statusBarColor = color(R.color.ChruroTextPrimary)
        isAppearanceLightStatusBars = false
        navigationBarColor = color(R.color.ChruroTextPrimary)
        isAppearanceLightNavigationBars = false

        binding.viewPager.setPageMargin(dp(16))
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this

        doOnApplyWindowInsets(ViewCallbackDispatcher(this, 21)::invoke)

        // dataSource must already be assigned when onCreate runs, because updateUI reads it
        // immediately; the pager's dataSource and delegate are set just above so the refresh can
        // reach this class.
        updateUI(false)
    }

    /**
     * Only the holders at position - 1 and position + 1 are stopped before the current page is
     * started; for example, selecting page 3 stops pages 2 and 4, then plays page 3 if it is a
     * video.
     */
    override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
        val previousViewHolder = viewPager.findViewHolder(position - 1) as? FullscreenMediaPageViewHolder
        val nextViewHolder = viewPager.findViewHolder(position + 1) as? FullscreenMediaPageViewHolder

        previousViewHolder?.stopVideo(player)
        nextViewHolder?.stopVideo(player)

        updateCurrentViewHolder()
    }

    /**
     * Decodes the JSON "parameters" extra with Moshi and then removes it from the intent, so a
     * later call returns null; a malformed string is logged and also gives null.
     */
    override fun getParameters(): FullScreenMediaGalleryParameters? {
        val parameters: FullScreenMediaGalleryParameters? = intent?.extras?.getString("parameters")?.let {
            try {
                moshi.adapter(FullScreenMediaGalleryParameters::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
        intent?.removeExtra("parameters")
        return parameters
    }

    override fun updateUI(animated: Boolean) {
        val newViewModels = dataSource.viewModels()
        // toList takes a snapshot because viewModels is cleared and refilled inside the notify
        // block, and the diff callback still needs the old items.
        val oldViewModels = viewModels.toList()
        val diffCallback = DiffUtilCallback(oldViewModels, newViewModels)
        binding.viewPager.notifyDataSetChanged(diffCallback) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
        // Jumps to the data source's selected index without animation after each update.
        binding.viewPager.scrollToPageAtIndex(dataSource.selectedMediaItemIndex(), false)
    }

    override fun numberOfPages(viewPager: BetterViewPager): Int = viewModels.size

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when the data source allows downloads, so otherwise
        // menuDownload can never be selected.
        if (dataSource.canDownload()) {
            menuInflater.inflate(R.menu.menu_fullscreen_media_gallery, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home item takes the same delegate path as onBackButtonClicked.
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.menuDownload -> downloadCurrentMediaItem()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // onPause releases the player and clears it, so each resume after a pause builds a fresh
        // one and reattaches it to the current page's video.
        if (player == null) {
            player = ExoPlayer.Builder(this)
                .setTrackSelector(DefaultTrackSelector(this))
                .build()
            updateCurrentViewHolder()
        }
    }

    override fun onPause() {
        super.onPause()
        player?.release()
        player = null
    }

    /**
     * Matches old and new items by id for identity and by equality for content, and gives a Change
     * holding both versions as the payload for a matched pair.
     */
    class DiffUtilCallback(
        private val oldItems: List<MediaViewModel>,
        private val newItems: List<MediaViewModel>
    ) : BetterDiffCallback<MediaViewModel>(oldItems, newItems) {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems.getOrNull(oldItemPosition)?.id == newItems.getOrNull(newItemPosition)?.id

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // A payload is returned only when both positions exist in their lists; otherwise it is
            // null.
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null
            return Change(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
    }
}
