/*
 * Ties the crop screen to its state by registering itself as the view's data source and delegate
 * at construction and turning the passed crop item into a LocalImage. The view pulls that image
 * back through localImage, and back and done clicks become navigateBack calls. The image outlives
 * view recreation by being saved to and restored from the state bundle.
 */
package app.quanonex.church.cropphoto

import android.net.Uri
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.LocalImage
import app.quanonex.church.repository.SessionRepository

class CropPhotoController(
    private val view: CropPhotoView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    CropPhotoView.DataSource,
    CropPhotoView.Delegate {

    private val parameters: CropPhotoParameters? = view.parameters
    /**
     * Null when the parameters or their crop item are missing; a restored saved state may replace
     * it.
     */
    private var localImage: LocalImage? = parameters?.cropImageItem?.toLocalImage()

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region CropPhotoView.DataSource

    override fun localImage(): LocalImage? {
        return localImage
    }

    // endregion

    // region CropPhotoView.Delegate

    override fun onBackButtonClicked() {
        view.navigateBack(closeAsModal = false)
    }

    override fun onDoneButtonClicked(croppedImageUri: Uri) {
        // Closes as a modal and hands back the original image with the cropped file's uri.
        view.navigateBack(true, localImage, croppedImageUri)
    }

    // endregion

    // region DonkeyController Methods

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // Restore properties from the bundle
        localImage = savedState.get<LocalImage>("localImage")
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // Save properties to the bundle
        state.put("localImage", localImage)
    }

    // endregion
}
