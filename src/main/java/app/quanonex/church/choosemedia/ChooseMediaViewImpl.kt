/*
 * An Android activity that lists local images and videos in a grid of album sections, with a row
 * of album filter chips above it, and returns the chosen media to the screen that opened it. It
 * acts as a passive view. Every piece of state (albums, filtered sections, selection, loading,
 * multi-select) is read from dataSource on each access, and every user action is forwarded to
 * delegate. External picture and video pickers run only after a storage permission check; their
 * results become local media through AlbumRepository and go to delegate. Final choices are
 * serialized to JSON with Moshi, set as the activity result, and the screen finishes with a modal
 * pop transition.
 */
package app.quanonex.church.choosemedia

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ChooseVideoIntent
import app.quanonex.church.common.extension.android.ChoosePictureIntent
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView
import app.quanonex.church.common.ui.recyclerview.IndexPath
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.databinding.ViewChooseMediaBinding
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.model.Album
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.repository.AlbumRepository
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers

/**
 * Serves as both the data source and the delegate of its own grid. Grid sections map to
 * filterResult entries, and rows map to each entry's localImagesOrVideos.
 */
class ChooseMediaViewImpl : DonkeyMediaActivity(), ChooseMediaView,
    EasyRecyclerView.DataSource,
    EasyRecyclerView.Delegate
{
    companion object {
        const val CHOSEN_MEDIA_ITEMS = "chosenMediaItems"
        const val CHOSEN_IMAGE_ITEM = "chosenImageItem"
        const val CROPPED_IMAGE_URI = "croppedImageUri"

        /**
         * Reads the "parameters" string extra and parses it as ChooseMediaParameters JSON. It
         * returns null when there is no intent or no extra, or when parsing throws; in that last
         * case the stack trace is printed. The extra is removed afterwards, even after a failed
         * parse, so the intent no longer carries it.
         */
        private fun parseParameters(impl: ChooseMediaViewImpl): ChooseMediaParameters? {
            val intent = impl.intent ?: return null
            val parameters = intent.extras?.getString("parameters")?.let {
                try {
                    moshi.adapter(ChooseMediaParameters::class.java).fromJson(it)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    null
                }
            }
            intent.removeExtra("parameters")
            return parameters
        }

        /**
         * Static entry points that forward a picker result to the private picture or video
         * handler.
         */
        @JvmStatic
        fun onChooseMediaResult(impl: ChooseMediaViewImpl, result: ActivityResult) {
            impl.onPicturePickerResult(result)
        }

        @JvmStatic
        fun onTakeMediaResult(impl: ChooseMediaViewImpl, result: ActivityResult) {
            impl.onVideoPickerResult(result)
        }
    }

    override lateinit var dataSource: ChooseMediaView.DataSource
    override lateinit var delegate: ChooseMediaView.Delegate
    // Parsed once, on first access, and then kept; it stays null when the extra was missing or
    // invalid.
    override val parameters by lazy { parseParameters(this) }

    // Both launchers are registered as property initializers, so registration happens during
    // construction, before the activity starts, as AndroidX requires.
    private val selectPictureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChooseMediaResultListener(this, 0))

    private val selectVideoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChooseMediaResultListener(this, 1))

    // Assigned in onCreate, so updateUI and the chip code must not run before then.
    private lateinit var binding: ViewChooseMediaBinding

    override fun navigateBack() {
        finish(ModalPopActivityTransition)
    }

    // The result is set before finishing so the caller receives it. When the image converts to a
    // null item, CHOSEN_IMAGE_ITEM holds no JSON object.
    override fun navigateBack(localImage: LocalImage, croppedImageUri: Uri) {
        val intent = Intent()
        val item = localImage.toChooseMediaItem()
        val adapter = moshi.adapter(ChooseMediaItem::class.java)
        intent.putExtra(CHOSEN_IMAGE_ITEM, item?.let { adapter.toJson(it) } ?: "")
        intent.putExtra(CROPPED_IMAGE_URI, croppedImageUri)
        setResult(RESULT_OK, intent)
        navigateBack()
    }

    // The element type is nullable because a conversion may yield null. Such entries are written
    // as JSON nulls, so the list keeps its length and order.
    override fun navigateBack(selectedImagesOrVideos: List<LocalImageOrVideo>) {
        val intent = Intent()
        val items = selectedImagesOrVideos.map { it.toChooseMediaItem() }
        val type = Types.newParameterizedType(List::class.java, ChooseMediaItem::class.java)
        val adapter: JsonAdapter<List<ChooseMediaItem?>> = moshi.adapter(type)
        intent.putExtra(CHOSEN_MEDIA_ITEMS, adapter.toJson(items))
        setResult(RESULT_OK, intent)
        navigateBack()
    }

    // A cancelled or failed pick, meaning any result code other than RESULT_OK, is ignored and
    // delegate is not called.
    private fun onVideoPickerResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val videos = AlbumRepository.toLocalVideos(this, result.data)
        delegate.onVideosSelected(videos)
    }

    private fun onPicturePickerResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        val pictures = AlbumRepository.toLocalImages(this, result.data)
        delegate.onPicturesSelected(pictures)
    }

    // These getters cache nothing. Each read calls dataSource again, so two reads within one
    // method can see different values.
    private val albums: List<Album> get() = dataSource.albums()
    private val canSelectMultiple get() = dataSource.canSelectMultiple()
    private val filterResult get() = dataSource.filterResult()
    private val selectedImagesOrVideos get() = dataSource.selectedImagesOrVideos()
    // Compares only counts. For example, 5 albums with 2 filtered sections means enabled, while a
    // filter that keeps all 5 sections reads as disabled.
    private val isFilterEnabled get() = albums.size != filterResult.size
    private val isLoading get() = dataSource.isLoading()

    // An out-of-range section or row yields null instead of throwing. For example, section 1, row
    // 3 gives filterResult[1].localImagesOrVideos[3] when both exist.
    private fun localImageOrVideoForIndexPath(indexPath: IndexPath): LocalImageOrVideo? =
        filterResult.getOrNull(indexPath.section)?.localImagesOrVideos?.getOrNull(indexPath.row)

    // Runs on the main dispatcher. The permission request is awaited there, and then either the
    // chooser is launched or a denial message is shown. The chooser title depends on whether
    // multiple photos may be picked.
    private fun openPicturePickerIfPossible(canSelectMultiple: Boolean) {
        val dispatcher = Dispatchers.Main
        launchWithSupervisorScope(dispatcher) {
            val granted = askPermission(AndroidPermission.READ_EXTERNAL_STORAGE)
            if (granted) {
                val title =
                    if (canSelectMultiple) getString(R.string.choose_multiple_photos) else getString(R.string.choose_photo)
                val intent = Intent.createChooser(ChoosePictureIntent(canSelectMultiple), title)
                selectPictureLauncher.launch(intent)
            } else {
                notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED, emptyArray())
            }
        }
    }

    // Same flow as the picture picker, but the title is the same for single and multiple
    // selection.
    private fun openVideoPickerIfPossible(canSelectMultiple: Boolean) {
        val dispatcher = Dispatchers.Main
        launchWithSupervisorScope(dispatcher) {
            val granted = askPermission(AndroidPermission.READ_EXTERNAL_STORAGE)
            if (granted) {
                val title = getString(R.string.choose_video)
                val intent = Intent.createChooser(ChooseVideoIntent(canSelectMultiple), title)
                selectVideoLauncher.launch(intent)
            } else {
                notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED, emptyArray())
            }
        }
    }

    override fun navigateToSelectPicturePageIfPossible(canSelectMultiple: Boolean) {
        openPicturePickerIfPossible(canSelectMultiple)
    }

    override fun navigateToSelectVideoPageIfPossible(canSelectMultiple: Boolean) {
        openVideoPickerIfPossible(canSelectMultiple)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // The content view is set before the toolbar is configured. The grid's dataSource and delegate
    // are assigned before the first updateUI, so the initial reload already queries this activity.
    override fun onCreate() {
        super.onCreate()
        binding = ViewChooseMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_back, getString(R.string.select_photo_or_video))
        binding.horizontalScrollView.isHorizontalScrollBarEnabled = false
        binding.gridRecyclerView.dataSource = this
        binding.gridRecyclerView.delegate = this
        updateUI(false)
    }

    // The Done menu item appears only in multi-select mode; single selection keeps the default
    // menu.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (canSelectMultiple) {
            menuInflater.inflate(R.menu.menu_choose_photo, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    // Handled items still fall through to super, and super's return value is what this method
    // returns.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done -> delegate.onFinishButtonClicked()
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPhotoTaken(localImage: LocalImage) {
        delegate.onPictureTaken(localImage)
    }

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureCropped(localImage, croppedImage)
    }

    // Sections come from filterResult, not from albums, so filtering hides whole albums.
    override fun numberOfSections(recyclerView: EasyRecyclerView): Int = filterResult.size

    // An out-of-range section reports 0 rows.
    override fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int): Int =
        filterResult.getOrNull(section)?.localImagesOrVideos?.size ?: 0

    override fun onRowSelected(
        recyclerView: EasyRecyclerView,
        viewHolder: BetterViewHolder,
        indexPath: IndexPath
    ) {
        val item = localImageOrVideoForIndexPath(indexPath) ?: return
        delegate.onLocalImageOrVideoSelected(item)
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: EasyRecyclerView,
        viewHolder: BetterViewHolder,
        indexPath: IndexPath
    ) {
        // Selection is matched by uri, not by object identity.
        val item = localImageOrVideoForIndexPath(indexPath) ?: return
        val isSelected = selectedImagesOrVideos.firstOrNull { it.uri == item.uri } != null
        // The select-or-take holder receives the item as a LocalImage, so rows with that view type
        // are expected to hold LocalImage instances. Any other holder type is left unchanged.
        if (viewHolder is SelectOrTakeMediaViewHolder) {
            viewHolder.updateWith(item as LocalImage, canSelectMultiple)
            return
        }
        if (viewHolder is LocalImageOrVideoViewHolder) {
            viewHolder.updateWith(item, canSelectMultiple, isSelected)
            return
        }
    }

    // The row id is the item's hash code, and the header id is the section name's hash. Both fall
    // back to 0 when the index is out of range.
    override fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Long = localImageOrVideoForIndexPath(indexPath)?.hashCode()?.toLong() ?: 0

    override fun stableIdForSectionHeader(recyclerView: EasyRecyclerView, section: Int): Long = titleForSection(section)?.hashCode()?.toLong() ?: 0

    override fun titleForHeaderInSection(section: Int): String? = titleForSection(section)

    // Shows the indicator only while loading, reloads the entire grid, and then rebuilds the chips
    // if the album count has changed.
    override fun updateUI(animated: Boolean) {
        binding.activityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.gridRecyclerView.notifyDataSetChanged()
        updateChipsIfNeeded()
    }

    override fun viewHolderForItemView(
        recyclerView: EasyRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // viewType is the layout resource id returned by viewTypeForRow, so comparing against that
        // id selects the holder. Every other type gets the ordinary image or video holder.
        if (viewType == R.layout.adapter_select_or_take_media) {
            return SelectOrTakeMediaViewHolder(itemView)
        }
        return LocalImageOrVideoViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int {
        // An out-of-range index gives a null item, which falls into the ordinary layout.
        val item = localImageOrVideoForIndexPath(indexPath)
        // Entries for picking or taking media get their own layout
        return when (item?.name) {
            "SELECT_PICTURE", "SELECT_VIDEO", "TAKE_PICTURE" -> R.layout.adapter_select_or_take_media
            else -> R.layout.adapter_local_image_or_video
        }
    }

    // The title is the filtered section's name, or null when the index is out of range.
    private fun titleForSection(section: Int): String? = filterResult.getOrNull(section)?.name

    // Rebuilds only when the chip count differs from the album count. With 4 chips and 4 albums
    // nothing is touched, so renamed albums or a changed filter alone do not refresh the chips.
    private fun updateChipsIfNeeded() {
        if (binding.filterChipGroup.childCount != albums.size) {
            binding.filterChipGroup.removeAllViews()
            albums.forEach { album ->
                with(Chip(this)) {
                    setChipDrawable(ChipDrawable.createFromAttributes(this@ChooseMediaViewImpl, null, 0, R.style.AlbumChipStyle))
                    setTextAppearanceResource(R.style.AlbumChipTextStyle)
                    text = album.name
                    // With no active filter every chip starts unchecked. Otherwise a chip is
                    // checked when its album name matches a filtered section name. The listener
                    // comes after, so restoring the checked state doesn't toggle the filter.
                    isChecked = if (isFilterEnabled) {
                        // For example, with filtered section names [A, C], the chips for albums A
                        // and C start checked.
                        filterResult.map { it.name }.contains(album.name)
                    } else {
                        false
                    }
                    // Every toggle reports the album to delegate, whether the chip became checked
                    // or unchecked.
                    setOnCheckedChangeListener { _, _ ->
                        delegate.onFilterChanged(album)
                    }
                    binding.filterChipGroup.addView(this)
                }
            }
        }
    }
}
