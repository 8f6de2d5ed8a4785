/*
 * Backs the create-or-edit fundraiser screen. It holds the draft: name, description, images and
 * videos, one PDF and one link preview. It answers the view's data queries and reacts to its
 * events, and each change ends with view.notifyDataChanged so the view reads the new state back.
 * State is seeded from the view parameters through setFundraiser, and across recreation the name
 * and the fundraiser are kept in the bundle. On finish, local picks are turned into files by the
 * view and checked against a size cap. They then go to GivingRepository as an update when a
 * fundraiser was set, or as a create otherwise, and the view navigates back with the resulting id.
 */
package app.quanonex.church.fundraiser.createoredit

import android.os.Parcelable
import app.quanonex.church.api.BackendClient
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.toChooseMediaItems
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.donkey.CacheType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.linkpreview.LinkPreviewHandler
import app.quanonex.church.linkpreview.LinkPreviewRepository
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.linkpreview.LinkPreviewState
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.UploadInfo
import app.quanonex.church.model.Video
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.model.toLinkPreview
import app.quanonex.church.model.toWebLinkPreviewResponse
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

/**
 * Acts as the view's data source and delegate and as the link preview handler's delegate, so
 * display state is pulled from here and user events come back here.
 */
class CreateOrEditFundraiserController(
    val view: CreateOrEditFundraiserView,
    private val givingRepository: GivingRepository,
    linkPreviewRepository: LinkPreviewRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    CreateOrEditFundraiserView.DataSource,
    CreateOrEditFundraiserView.Delegate,
    LinkPreviewHandler.Delegate {

    /**
     * Also fed to the link preview handler, but only while no media or PDF is attached.
     */
    var description = ""
    /**
     * Non-null only when editing; isEditing reports it, and finish uses it to choose between
     * update and create.
     */
    private var fundraiser: Fundraiser? = null
    /**
     * At most one preview is kept, taken from the fundraiser's first link preview or from the
     * handler callback.
     */
    var linkPreviewResponse: LinkPreviewResponse? = null
    /**
     * A picked PDF not yet uploaded; loadPdfThumbnail may later replace it with a copy holding a
     * bitmap or an exception.
     */
    var localPdf: LocalPdf? = null
    var name: String? = null
    /**
     * Only the first of the edited fundraiser's pdfs is held here.
     */
    var remotePdf: RemotePdf? = null
    /**
     * Progress counters shown during finish; setLoading resets them to defaults.
     */
    var uploadInfo = UploadInfo()

    /**
     * While true, back navigation is ignored.
     */
    private var isLoading = false
    private val linkPreviewHandler = LinkPreviewHandler(linkPreviewRepository.linkPreviewApi, this)
    private val parameters = view.parameters
    /**
     * Mixes remote Image and Video entries from the fundraiser with LocalImageOrVideo picks; only
     * the local ones become files on finish.
     */
    private var imagesOrVideos = listOf<ImageOrVideo>()
    // endregion

    // region Init & Lifecycle
    init {
        view.dataSource = this
        view.delegate = this
        linkPreviewHandler.delegate = this

        name = parameters?.name
        // When a fundraiser is given, its name overwrites the parameter name, so the parameter
        // name only matters when creating.
        setFundraiser(parameters?.fundraiser)
    }

    override fun onViewCreate() {
        super.onViewCreate()
        // Without a name the screen leaves at once, though the rest of this method still runs.
        if (name == null) { view.navigateBack(isEditing()) }
        val webLinkPreviewResponse = linkPreviewResponse
        // A preview that came with the edited fundraiser starts the handler in SUCCEEDED;
        // otherwise it starts UNKNOWN.
        val initialState = if (webLinkPreviewResponse != null) LinkPreviewState.SUCCEEDED else LinkPreviewState.UNKNOWN
        linkPreviewHandler.initialise(initialState, webLinkPreviewResponse)
        view.notifyDataChanged()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        name = bundle.getString(Key.NAME)!!
        // The fundraiser is stored as JSON
        val fundraiserJson = bundle.getString(Key.FUNDRAISER)
        // setFundraiser copies name, description, PDF, media and preview from the restored
        // fundraiser back into the draft fields.
        setFundraiser(fundraiserJson?.let { json ->
            try {
                getMoshi().adapter(Fundraiser::class.java).fromJson(json)
            } catch (error: Exception) {
                error.printStackTrace()
                // Rethrown after logging, so malformed JSON aborts the restore instead of quietly
                // switching to create mode.
                throw error
            }
        })
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val bundle = state.bundle
        val name = this.name
        // Removing the key on null keeps a value from an earlier save from surviving.
        if (name == null) bundle.remove(Key.NAME) else bundle.putString(Key.NAME, name)
        val fundraiserValue: Any? = this.fundraiser
        // A Fundraiser that is neither CharSequence nor Parcelable is written as Moshi JSON, the
        // form onViewRestore reads with getString.
        when (fundraiserValue) {
            null -> bundle.remove(Key.FUNDRAISER)
            is CharSequence -> bundle.putCharSequence(Key.FUNDRAISER, fundraiserValue)
            is Parcelable -> bundle.putParcelable(Key.FUNDRAISER, fundraiserValue)
            else -> bundle.putString(Key.FUNDRAISER, getMoshi().adapter(Fundraiser::class.java).toJson(fundraiserValue as Fundraiser))
        }
    }
    // endregion

    // region CreateOrEditFundraiserView.DataSource
    override fun canFinish(): Boolean = getCanFinish()
    override fun canSelectMedia(): Boolean = getCanSelectMedia()
    override fun canSelectPdf(): Boolean = getCanSelectPdf()
    override fun description(): String = description
    override fun imagesOrVideos(): List<ImageOrVideo> = imagesOrVideos
    /**
     * Editing means a fundraiser was set, not merely that a name exists.
     */
    override fun isEditing(): Boolean = getHasFundraiser()
    override fun isLoading(): Boolean = isLoading
    override fun linkPreviewResponse(): LinkPreviewResponse? = linkPreviewResponse
    override fun linkPreviewState(): LinkPreviewState = linkPreviewHandler.state
    override fun localPdf(): LocalPdf? = localPdf
    /**
     * The same limit is applied in localPdfSelected and getHasValidLocalPdf.
     */
    override fun maxPdfSize(): Long = BackendClient.MAX_PDF_SIZE
    override fun name(): String? = name
    /**
     * Returns only the remote PDF; the local one is exposed by localPdf.
     */
    override fun pdf(): RemotePdf? = remotePdf
    override fun uploadInfo(): UploadInfo = uploadInfo
    // endregion

    // region CreateOrEditFundraiserView.Delegate
    override fun onBackButtonClicked() = navigateBackIfPossible()
    override fun onChooseMediaButtonClicked() = navigateToChoosePhotoPage()
    override fun onDeleteImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) = deleteImageOrVideo(imageOrVideo)
    override fun onDeletePdfButtonClicked(pdf: Pdf) = pdfDeleted(pdf)
    /**
     * The argument is not used; only one preview exists, so the handler is simply told to drop it.
     */
    override fun onDeleteWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse?) {
        linkPreviewHandler.linkPreviewDeleted()
    }
    override fun onDescriptionChanged(message: String) = messageChanged(message)
    override fun onFinishButtonClicked() = createOrEditFundraiser()
    override fun onImageOrVideoButtonClicked(imageOrVideo: ImageOrVideo) = navigateToFullscreenMediaGalleryPage(imageOrVideo)
    override fun onLocalPdfSelected(localPdf: LocalPdf) = localPdfSelected(localPdf)
    override fun onLocalVideosOrImagesSelected(localImagesOrVideos: List<LocalImageOrVideo>, isFromAndroidNativePicker: Boolean) {
        // Native picks are appended: [remote A, local B] plus [C] gives [A, B, C]. The in-app
        // chooser returns the full local selection, which replaces the old locals, with remote
        // items appended after: [A, B] plus [C] gives [C, A].
        imagesOrVideos = if (isFromAndroidNativePicker) imagesOrVideos.plus(localImagesOrVideos) else localImagesOrVideos.plus(getNonLocalImagesOrVideos())
        view.notifyDataChanged()
    }
    override fun onPdfButtonClicked(pdf: Pdf) {
        // Only a local PDF opens a viewer; tapping the remote one does nothing.
        if (pdf is LocalPdf) view.navigateToShowPdfPage(pdf)
    }
    override fun onSelectPdfButtonClicked() {
        view.navigateToSelectPdfPage()
    }
    override fun onShowMoreMediaButtonClicked() = navigateToChoosePhotoPage()
    override fun onWebLinkPreviewButtonClicked(linkPreviewResponse: LinkPreviewResponse) {
        view.openUrl(linkPreviewResponse.url)
    }
    // endregion

    // region LinkPreviewHandler.Delegate
    override fun onLinkPreviewUpdated(state: LinkPreviewState, response: LinkPreviewResponse?) {
        // The state argument is not stored; linkPreviewState reads it from the handler directly.
        linkPreviewResponse = response
        view.notifyDataChanged()
    }
    // endregion

    // region Actions
    private fun createOrEditFundraiser() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Keyed by media item, so repeated reports for one file overwrite its entry instead of
            // adding a new one.
            var filesUploadProgressMap = mapOf<Media, Int>()

            fun onFileUploadProgressChanged(media: Media, progress: Int) {
                // Progress is kept per media item. numberOfCompressedFiles counts the items that
                // reached 100, and the per-file bar drops back to 0 once a file completes.
                filesUploadProgressMap = filesUploadProgressMap.plus(media to progress)
                // With reports (A,50), (A,100), (B,30), the result is numberOfCompressedFiles 1
                // and compressProgress 30.
                uploadInfo = uploadInfo.copy(
                    numberOfCompressedFiles = filesUploadProgressMap.count { it.value == 100 },
                    compressProgress = if (progress == 100) 0 else progress
                )
                view.notifyDataChanged()
            }

            // Without a name, finish does nothing and loading never starts.
            val name = name ?: return@launchWithSupervisorScope
            setLoading(true)
            try {
                // The total is 1 whenever a local PDF is present, otherwise the number of local
                // images and videos.
                uploadInfo = uploadInfo.copy(numberOfFilesToCompress = if (localPdf != null) 1 else getLocalImagesOrVideos().count())
                view.notifyDataChanged()

                // Images & videos
                val localImages = getLocalImagesOrVideos().filterIsInstance<LocalImage>()
                val localVideos = getLocalImagesOrVideos().filterIsInstance<LocalVideo>()

                // PDF
                val localPdfs = localPdf?.let { listOf(it) } ?: listOf()

                // Files
                val imageFiles = view.localImagesToFiles(CacheType.FUNDRAISER_MEDIA, localImages, ::onFileUploadProgressChanged)
                val videoFiles = view.localVideosToFiles(CacheType.FUNDRAISER_MEDIA, localVideos, ::onFileUploadProgressChanged)
                val pdfFiles = view.localPdfsToFiles(CacheType.FUNDRAISER_MEDIA, localPdfs, ::onFileUploadProgressChanged)

                // Check file sizes
                val imagesSize = imageFiles.sumOf { it.length() }
                // Videos and PDFs also count their thumbnail file toward the total.
                val videosSize = videoFiles.sumOf { it.file.length() + it.thumbnailFile.length() }
                val pdfsSize = pdfFiles.sumOf { it.file.length() + it.thumbnailFile.length() }
                // The cap is 50,000,000 bytes in total. Two 30,000,000-byte images give 60,000,000
                // and more than one image, so FilesTooLargeException is thrown; a single
                // 60,000,000-byte video gives FileTooLargeException. Either one lands in the catch
                // below.
                if (imagesSize + videosSize + pdfsSize > (50 * 1000000)) {
                    when {
                        localImages.count() > 1 || localVideos.count() > 1 || localPdfs.count() > 1 -> throw FilesTooLargeException()
                        localImages.count() + localVideos.count() > 1 -> throw FilesTooLargeException()
                        else -> throw FileTooLargeException()
                    }
                }

                val linkPreviews = linkPreviewResponse?.let { listOf(it.toLinkPreview()) } ?: listOf()

                // Update or create
                val fundraiser = fundraiser
                // The copy keeps only non-local media and the remote PDF, while the local files
                // are passed separately; a deleted remote PDF leaves pdfs empty.
                val id = if (fundraiser != null) {
                    val updatedFundraiser = fundraiser.copy(
                        description = description,
                        images = getNonLocalImagesOrVideos().filterIsInstance<Image>(),
                        videos = getNonLocalImagesOrVideos().filterIsInstance<Video>(),
                        pdfs = remotePdf?.let { listOf(it) } ?: listOf(),
                        linkPreviews = linkPreviews
                    )
                    givingRepository.updateFundraiser(
                        fundraiser = updatedFundraiser,
                        localImageFiles = imageFiles,
                        localVideoFiles = videoFiles,
                        localPdfFiles = pdfFiles,
                        onUploadProgressUpdatedListener = CreateOrEditFundraiserHandler(this@CreateOrEditFundraiserController, 0)
                    )
                    // The id is taken from the copy, not from the repository call.
                    updatedFundraiser._id
                } else {
                    // Only the create path sends the name; an update keeps the name already on the
                    // fundraiser.
                    givingRepository.createFundraiser(
                        name = name,
                        description = description,
                        localImageFiles = imageFiles,
                        localVideoFiles = videoFiles,
                        localPdfFiles = pdfFiles,
                        linkPreviews = linkPreviews,
                        onUploadProgressUpdatedListener = CreateOrEditFundraiserHandler(this@CreateOrEditFundraiserController, 0)
                    )._id
                }

                // Done
                view.cleanMediaCache(CacheType.FUNDRAISER_MEDIA)
                // The cache is cleaned on both success and failure, after the files have been
                // handed to the repository.
                view.navigateBack(true, id)

            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
                view.cleanMediaCache(CacheType.FUNDRAISER_MEDIA)
            }
            // Reached after either success or a caught exception, which clears the loading flag
            // and resets progress.
            setLoading(false)
        }
    }

    private fun deleteImageOrVideo(imageOrVideo: ImageOrVideo) {
        // minus removes only the first element equal to the given item.
        imagesOrVideos = imagesOrVideos.minus(imageOrVideo)
        view.notifyDataChanged()
    }

    private fun pdfDeleted(pdf: Pdf) {
        when (pdf) {
            is RemotePdf -> remotePdf = null
            is LocalPdf -> localPdf = null
        }
        view.notifyDataChanged()
    }

    private fun loadPdfThumbnail(localPdf: LocalPdf) {
        launchWithSupervisorScope {
            try {
                val bitmap = view.loadThumbnail(localPdf)
                // The identity check drops a thumbnail result if the user picked another PDF or
                // deleted this one in the meantime, so it never attaches to the wrong PDF.
                if (this@CreateOrEditFundraiserController.localPdf === localPdf) {
                    this@CreateOrEditFundraiserController.localPdf = localPdf.copy(bitmap = bitmap)
                }
            } catch (error: Exception) {
                if (this@CreateOrEditFundraiserController.localPdf === localPdf) {
                    this@CreateOrEditFundraiserController.localPdf = localPdf.copy(exception = error)
                }
                // The error is reported even when the result was dropped as stale.
                view.notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
            } finally {
                view.notifyDataChanged()
            }
        }
    }

    private fun localPdfSelected(localPdf: LocalPdf) {
        this.localPdf = localPdf
        when {
            // An oversized PDF is still stored and shown, but no thumbnail is loaded, so
            // getHasValidLocalPdf stays false.
            localPdf.size > BackendClient.MAX_PDF_SIZE -> view.notifyErrorOccurred(ErrorMessageType.FILE_TOO_LARGE)
            localPdf.bitmap == null -> loadPdfThumbnail(localPdf = localPdf)
        }
        view.notifyDataChanged()
    }

    private fun messageChanged(message: String) {
        description = message
        // Text is scanned for links only while no media or PDF is attached.
        if (getCanGetWebLinkPreview()) { linkPreviewHandler.textChanged(text = message) }
        view.notifyDataChanged()
    }

    private fun navigateBackIfPossible() {
        if (isLoading) return
        view.navigateBack(isEditing())
    }

    private fun navigateToChoosePhotoPage() {
        // Only local picks are handed over; remote items are added back by
        // onLocalVideosOrImagesSelected when the chooser returns.
        view.navigateToChooseMediaPage(parameters = ChooseMediaParameters(
            chooseMediaItems = getLocalImagesOrVideos().toChooseMediaItems()
        ))
    }

    private fun navigateToFullscreenMediaGalleryPage(imageOrVideo: ImageOrVideo) {
        view.navigateToFullscreenMediaGalleryPage(
            FullScreenMediaGalleryParameters(
                mediaList = imagesOrVideos.toFullscreenMediaItems(),
                selectedMediaItemIndex = imagesOrVideos.indexOf(imageOrVideo)
            )
        )
    }

    /**
     * A null value clears only fundraiser and leaves the draft fields untouched.
     */
    private fun setFundraiser(value: Fundraiser?) {
        fundraiser = value
        if (value != null) {
            name = value.name
            description = value.description
            remotePdf = value.pdfs.firstOrNull()
            // Videos are placed before images.
            imagesOrVideos = value.videos + value.images
            linkPreviewResponse = value.linkPreviews.firstOrNull()?.toWebLinkPreviewResponse()
        }
    }

    fun setLoading(value: Boolean) {
        isLoading = value
        // Every start and end of loading begins again from empty upload progress.
        uploadInfo = UploadInfo()
        view.notifyDataChanged()
    }
    // endregion

    // region Properties
    private fun getCanFinish(): Boolean = (getHasDescription() && !getHasLocalPdf() || getHasValidLocalPdf()) || (!getHasDescription() && getHasValidLocalPdf()) || getHasRemotePdf() || getHasImagesOrVideos()

    /**
     * Link detection is allowed only with no media and no PDF of either kind.
     */
    private fun getCanGetWebLinkPreview(): Boolean = imagesOrVideos.isEmpty() && localPdf == null && remotePdf == null

    /**
     * Media can be picked only with no PDF of either kind and no link preview.
     */
    private fun getCanSelectMedia(): Boolean = localPdf == null && remotePdf == null && !getHasWebLinkPreview()

    /**
     * A PDF can be picked only with no media and no link preview.
     */
    private fun getCanSelectPdf(): Boolean = imagesOrVideos.isEmpty() && !getHasWebLinkPreview()

    /**
     * Whitespace-only text counts as no description.
     */
    private fun getHasDescription(): Boolean = description.isNotBlank()

    private fun getHasFundraiser(): Boolean = fundraiser != null

    private fun getHasRemotePdf(): Boolean = remotePdf != null

    private fun getHasLocalPdf(): Boolean = localPdf != null

    /**
     * Needs both a size within the limit and a loaded thumbnail; a failed thumbnail load leaves
     * bitmap null, so the PDF never becomes valid.
     */
    private fun getHasValidLocalPdf(): Boolean = getHasLocalPdf() && (localPdf?.size ?: 0) <= BackendClient.MAX_PDF_SIZE && (localPdf?.bitmap != null)

    private fun getHasWebLinkPreview(): Boolean = linkPreviewResponse != null

    private fun getHasImagesOrVideos(): Boolean = imagesOrVideos.isNotEmpty()

    fun getLocalImagesOrVideos(): List<LocalImageOrVideo> = imagesOrVideos.mapNotNull { it as? LocalImageOrVideo }

    fun getNonLocalImagesOrVideos(): List<ImageOrVideo> = imagesOrVideos.filter { it !is LocalImageOrVideo }
    // endregion

    // region Constants
    companion object {
        /**
         * Takes the controller explicitly and updates only uploadProgress, leaving the compress
         * counters as they are.
         */
        @JvmStatic
        fun onUploadProgressChanged(controller: CreateOrEditFundraiserController, progress: Int) {
            controller.uploadInfo = controller.uploadInfo.copy(uploadProgress = progress)
            controller.view.notifyDataChanged()
        }
    }

    private object Key {
        /**
         * Bundle keys shared by onViewSave and onViewRestore; changing one breaks the restoring of
         * earlier saved state.
         */
        const val FUNDRAISER = "fundraiser"
        const val NAME = "name"
    }
    // endregion
}
