package app.quanonex.church.choosemedia

import android.net.Uri
import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.model.Album
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo

/**
 * The in-app picker of photos and videos from the device's albums, with tiles to take a picture or
 * to open the system pickers.
 */
interface ChooseMediaView : DonkeyMediaView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * The parameters the screen was opened with, or null when there were none.
     */
    val parameters: ChooseMediaParameters?

    fun navigateBack()
    fun navigateBack(localImage: LocalImage, croppedImageUri: Uri)
    fun navigateBack(selectedImagesOrVideos: List<LocalImageOrVideo>)
    fun navigateToSelectPicturePageIfPossible(canSelectMultiple: Boolean)
    fun navigateToSelectVideoPageIfPossible(canSelectMultiple: Boolean)

    interface DataSource {
        fun albums(): List<Album>
        fun canSelectMultiple(): Boolean
        fun filterResult(): List<Album>
        fun isLoading(): Boolean
        fun selectedImagesOrVideos(): List<LocalImageOrVideo>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onFilterChanged(album: Album)
        fun onFinishButtonClicked()
        fun onLocalImageOrVideoSelected(localImageOrVideo: LocalImageOrVideo)
        fun onPictureCropped(localImage: LocalImage, croppedImageUri: Uri)
        fun onPictureTaken(localImage: LocalImage)
        fun onPicturesSelected(localImages: List<LocalImage>)
        fun onVideosSelected(localVideos: List<LocalVideo>)
    }
}
