/*
 * The view reads the media items, the index of the selected item and whether download is allowed
 * from dataSource; back taps go to delegate.
 */
package app.quanonex.church.fullscreenmediagallery

import app.quanonex.church.donkey.DonkeyView

interface FullscreenMediaGalleryView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun getParameters(): FullScreenMediaGalleryParameters?

    fun navigateBack()

    interface DataSource {
        fun canDownload(): Boolean
        fun selectedMediaItemIndex(): Int
        fun viewModels(): List<MediaViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
    }
}
