package app.quanonex.church.donkey.media

import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.cropphoto.CropPhotoParameters
import app.quanonex.church.donkey.DonkeyView

/**
 * A DonkeyView that can also open the media pickers, the photo cropper and the camera.
 */
interface DonkeyMediaView : DonkeyView {
    fun navigateToChooseMediaPage(parameters: ChooseMediaParameters?)
    fun navigateToCropPhotoPage(parameters: CropPhotoParameters)
    fun navigateToSelectPdfPage()
    fun navigateToTakePicturePageIfPossible()
}
