/*
 * Supplies a fullscreen media gallery view with its media items, the selected item index and a
 * download flag, and sends the back action to the view's navigation. The values first come from
 * the view's parameters when the controller is built. A saved bundle can later replace them in
 * onViewRestore, and onViewSave writes them back under the same keys. On each resume the view
 * closes itself when no items remain.
 */
package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.SessionRepository
import com.squareup.moshi.Types
import kotlin.random.Random

class FullscreenMediaGalleryController(
    private val view: FullscreenMediaGalleryView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), FullscreenMediaGalleryView.DataSource,
    FullscreenMediaGalleryView.Delegate {

    override fun canDownload(): Boolean = canDownload

    // PRIVATE

    private val parameters: FullScreenMediaGalleryParameters? = this.view.getParameters()
    /**
     * Each media item is paired with a random Int; missing parameters or a null list give an empty
     * list.
     */
    private var viewModels: List<MediaViewModel> = parameters?.mediaList?.map {
        MediaViewModel(Random.nextInt(), it)
    }.orEmpty()
    private var selectedMediaItemIndex: Int = parameters?.selectedMediaItemIndex ?: 0
    /**
     * Without parameters, the selection defaults to the first item and downloading is allowed.
     */
    private var canDownload: Boolean = parameters?.canDownload ?: true

    // INIT

    init {
        // The init block follows the property initializers, so the fields are already set when the
        // view first reads this data source.
        this.view.dataSource = this
        this.view.delegate = this
    }

    // FullscreenMediaGalleryView.Delegate

    override fun onBackButtonClicked() {
        this.view.navigateBack()
    }

    // Activity

    override fun onViewRestore(savedState: BetterBundle) {
        // The view models are stored as a JSON string; unreadable data yields an empty list
        this.viewModels = savedState.bundle.getString("viewModels")?.let {
            try {
                moshi.adapter<List<MediaViewModel>>(
                    Types.newParameterizedType(
                        MutableList::class.java, MediaViewModel::class.java
                    )
                ).fromJson(it)
            } catch (_: Exception) {
                null
            }
        }.orEmpty()
        // These keys and defaults must match those written in onViewSave.
        this.selectedMediaItemIndex = savedState.bundle.getInt("defaultActiveMediaIndex", 0)
        this.canDownload = savedState.bundle.getBoolean("canDownload", true)
    }

    override fun onViewResume() {
        super.onViewResume()

        // An empty list, from absent parameters or unreadable saved state, leaves nothing to show.
        if (this.viewModels.isEmpty()) {
            this.view.navigateBack()
        }
    }

    override fun onViewSave(state: BetterBundle) {
        state.bundle.putString(
            "viewModels",
            moshi.adapter<List<MediaViewModel>?>(List::class.java).toJson(this.viewModels)
        )
        state.bundle.putInt("defaultActiveMediaIndex", this.selectedMediaItemIndex)
        state.bundle.putBoolean("canDownload", this.canDownload)
    }

    // FullscreenMediaGalleryView.DataSource

    override fun selectedMediaItemIndex(): Int {
        return this.selectedMediaItemIndex
    }

    override fun viewModels(): List<MediaViewModel> = this.viewModels
}
