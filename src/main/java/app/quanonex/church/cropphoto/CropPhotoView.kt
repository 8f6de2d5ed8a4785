package app.quanonex.church.cropphoto

import android.net.Uri
import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.LocalImage

interface CropPhotoView : DonkeyView {

    val parameters: CropPhotoParameters?

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * The result carries the source image and the cropped file only when both are given.
     */
    fun navigateBack(closeAsModal: Boolean, localImage: LocalImage? = null, croppedImageUri: Uri? = null)

    interface DataSource {
        fun localImage(): LocalImage?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDoneButtonClicked(croppedImageUri: Uri)
    }
}
