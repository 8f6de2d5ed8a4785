/*
 * Describes the create-or-edit fundraiser page as a DonkeyMediaView, so it can also open the media
 * pickers, the photo cropper, the camera and the PDF picker. The view reads everything it draws
 * from dataSource: the name, description, images or videos, PDF, link preview, upload info and the
 * loading, editing and can-finish flags. It turns each edit, pick, delete and tap into a call on
 * delegate.
 */
package app.quanonex.church.fundraiser.createoredit

import app.quanonex.church.donkey.media.DonkeyMediaView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo

interface CreateOrEditFundraiserView : DonkeyMediaView {

    var dataSource: DataSource

    var delegate: Delegate

    /**
     * Read once by the controller; null closes the page.
     */
    val parameters: CreateOrEditFundraiserParameters?

    interface DataSource {

        fun canFinish(): Boolean

        fun canSelectMedia(): Boolean

        fun canSelectPdf(): Boolean

        fun description(): String

        fun imagesOrVideos(): List<ImageOrVideo>

        fun isEditing(): Boolean

        fun isLoading(): Boolean

        fun linkPreviewResponse(): LinkPreviewResponse?

        fun linkPreviewState(): LinkPreviewState

        // A PDF picked on the device, as opposed to the RemotePdf returned by pdf().
        fun localPdf(): LocalPdf?

        fun maxPdfSize(): Long

        fun name(): String?

        fun pdf(): RemotePdf?

        fun uploadInfo(): UploadInfo

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onChooseMediaButtonClicked()

        fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)

        fun onDeletePdfButtonClicked(pdf: Pdf)

        /**
         * Unlike onWebLinkPreviewButtonClicked, this receives a response that may be null.
         */
        fun onDeleteWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse?)

        fun onDescriptionChanged(message: String)

        fun onFinishButtonClicked()

        fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo)

        fun onLocalPdfSelected(localPdf: LocalPdf)

        /**
         * isFromAndroidNativePicker flags items that were returned by the Android system picker.
         */
        fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>, isFromAndroidNativePicker: Boolean)

        fun onPdfButtonClicked(pdf: Pdf)

        fun onSelectPdfButtonClicked()

        fun onShowMoreMediaButtonClicked()

        fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse)

    }

    /**
     * A given fundraiserId is returned to the page that opened this one.
     */
    fun navigateBack(isModal: Boolean, fundraiserId: String? = null)

}
