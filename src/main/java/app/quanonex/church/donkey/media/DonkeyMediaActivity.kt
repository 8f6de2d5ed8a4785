/*
 * Gives any activity built on it one set of media flows: choosing images or videos, cropping a
 * photo, picking a PDF and taking a camera picture, each started through a registered
 * activity-result launcher. The navigate methods open the right system picker or in-app page. The
 * static companion functions receive the activity explicitly and turn each result into one of the
 * open callbacks that subclasses override. Camera capture spans several calls: the pending
 * LocalImage waits in takenPicture, and the path stored by onPicturePathCreated is later handed to
 * the gallery notification.
 */
package app.quanonex.church.donkey.media

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.choosemedia.ChooseMediaViewImpl
import app.quanonex.church.choosemedia.getChooseMediaLauncher
import app.quanonex.church.common.MediaHelper
import app.quanonex.church.common.extension.android.clearAllPersistedUriPermissions
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.ChoosePdfIntent
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.graphics.getBitmapSize
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.CropPhotoParameters
import app.quanonex.church.cropphoto.CropPhotoViewImpl
import app.quanonex.church.cropphoto.toCropImageItem
import app.quanonex.church.cropphoto.toLocalImage
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.MimeType
import app.quanonex.church.repository.AlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class DonkeyMediaActivity : DonkeyBaseActivity(), DonkeyMediaView {
    /**
     * Set only by onPicturePathCreated, and read only when a camera result reports a saved
     * picture.
     */
    private var currentPicturePath: String? = null
    /**
     * Entry created before the camera opens; a camera result that arrives while this is null is
     * ignored.
     */
    private var takenPicture: LocalImage? = null

    /**
     * Launchers are registered as property initializers, so registration happens while the
     * activity is constructed, before it starts, as the Activity Result API requires.
     */
    internal val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), DonkeyMediaResultHandler<Boolean>(this, 3))

    private val pickMultipleMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), DonkeyMediaResultHandler<List<Uri>>(this, 1))

    private val chooseImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), DonkeyMediaResultHandler<Uri?>(this, 2))

    private val cropPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DonkeyMediaResultHandler<ActivityResult>(this, 0))

    private val chooseMediaLauncher = getChooseMediaLauncher(DonkeyMediaSupplier<List<LocalImageOrVideo>>(this, 1)) { localImage, croppedImage ->
        onPictureSelectedAndCropped(localImage, croppedImage)
    }

    private val selectPdfLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DonkeyMediaResultHandler<ActivityResult>(this, 4))

    /**
     * Empty hooks that subclasses override as needed; they are invoked from the result handling
     * below, never from the navigate methods directly.
     */
    open fun onPhotoTaken(localImage: LocalImage) {}
    open fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {}
    /**
     * The flag is true for results from the system photo picker and false for results from the
     * in-app choose-media page.
     */
    open fun onPicturesOrVideosSelected(
        localImagesOrVideos: List<LocalImageOrVideo>,
        isFromAndroidNativePicker: Boolean
    ) {}

    open fun onPdfSelected(localPdf: LocalPdf) {}

    /**
     * Resolves a picked document into a LocalPdf by querying its display name and size on the IO
     * dispatcher. Every failure path reports an error through notifyErrorOccurred and returns
     * null, so callers only need to check for null.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun getLocalPdf(contentUri: Uri) : LocalPdf? {
        return withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                cursor = contentResolver.query(contentUri, null, null, null, null)
                // A null cursor or an empty result set means the provider gave no row for this
                // URI.
                if (cursor == null || !cursor.moveToFirst()) {
                    notifyErrorOccurred(ErrorMessageType.UNABLE_TO_OPEN_FILE)
                    return@withContext null
                }

                val fileNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val fileSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                // The thrown exception is caught below and reported as a generic error, like any
                // other failure in this block.
                if (fileNameIndex == -1 || fileSizeIndex == -1) throw Exception("Invalid indexes")

                // A null display name makes the non-null assertion throw; that exception is caught
                // and reported like the missing-column case.
                LocalPdf(cursor.getString(fileNameIndex)!!, MimeType.PDF, contentUri, cursor.getLong(fileSizeIndex))
            } catch (e: Exception) {
                notifyErrorOccurred(null, e)
                null
            } finally {
                // Runs on success, early return and exception alike, so the cursor is never left
                // open.
                cursor?.close()
            }
        }
    }

    override fun navigateToChooseMediaPage(parameters: ChooseMediaParameters?) {
        // Below Android 11 (API 30), the in-app ChooseMediaViewImpl page is used; from Android 11
        // on, the system photo picker is used instead.
        val photoPicker = Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        if (photoPicker) {
            val chooseMediaIntent = Intent(this, ChooseMediaViewImpl::class.java)
            // Parameters travel to the page as Moshi JSON; when none are given, null is passed on.
            chooseMediaLauncher.launch(chooseMediaIntent.putParameters(parameters?.let {
                getMoshi().adapter(ChooseMediaParameters::class.java).toJson(it)
            }))
            overridePendingTransition(ModalPushActivityTransition)
        } else if (parameters?.canSelectMultiple == true) {
            pickMultipleMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
        } else {
            // Single selection asks only for images, because onChooseImageResult continues to
            // cropping only for a LocalImage.
            chooseImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    override fun navigateToCropPhotoPage(parameters: CropPhotoParameters) {
        val cropPhotoIntent = Intent(this, CropPhotoViewImpl::class.java)
        cropPhotoLauncher.launch(
            cropPhotoIntent.putParameters(getMoshi().adapter(CropPhotoParameters::class.java).toJson(parameters))
        )
        overridePendingTransition(PushActivityTransition)
    }

    override fun navigateToSelectPdfPage() {
        selectPdfLauncher.launch(Intent.createChooser(ChoosePdfIntent(), "PDF"))
    }

    override fun navigateToTakePicturePageIfPossible() {
        // Runs in a coroutine because the permission request suspends until the user answers.
        launchWithSupervisorScope {
            if (askPermission(AndroidPermission.CAMERA)) {
                try {
                    // The photo entry is created before launch because the TakePicture contract
                    // writes into a URI supplied by the caller. If creation throws, the error is
                    // reported and the camera never opens.
                    val newPicture = MediaHelper.createPhoto(this@DonkeyMediaActivity, DonkeyMediaSupplier<String>(this@DonkeyMediaActivity, 0))
                    takePictureLauncher.launch(newPicture.uri)
                    takenPicture = newPicture
                } catch (e: Exception) {
                    notifyErrorOccurred(null, e)
                }
            } else {
                notifyInformationMessage(InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED, emptyArray())
            }
        }
    }

    companion object {
        @JvmStatic
        fun onTakePictureResult(activity: DonkeyMediaActivity, isSaved: Boolean) {
            with(activity) {
                val takenPicture = takenPicture ?: return
                if (isSaved) {
                    notifyGalleryAppLegacy(currentPicturePath)
                    val size = getBitmapSize(takenPicture.uri, false)
                    onPhotoTaken(takenPicture.copy(width = size.width, height = size.height))
                } else {
                    contentResolver.delete(takenPicture.uri, null, null)
                }
            }
        }

        @JvmStatic
        fun onPickMultipleMediaResult(activity: DonkeyMediaActivity, uris: List<Uri>) {
            with(activity) {
                contentResolver.clearAllPersistedUriPermissions()
                val items = uris.mapNotNull { uri ->
                    try {
                        contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        AlbumRepository.toLocalImageOrVideo(activity, uri)
                    } catch (e: Exception) {
                        null
                    }
                }
                onPicturesOrVideosSelected(items, true)
            }
        }

        @JvmStatic
        fun onChooseImageResult(activity: DonkeyMediaActivity, uri: Uri?) {
            with(activity) {
                if (uri != null) {
                    try {
                        contentResolver.clearAllPersistedUriPermissions()
                        contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        AlbumRepository.toLocalImageOrVideo(activity, uri)?.let {
                            if (it is LocalImage) {
                                navigateToCropPhotoPage(CropPhotoParameters(it.toCropImageItem()))
                            }
                        }
                    } catch (e: Exception) {
                        notifyErrorOccurred(null, e)
                    }
                }
            }
        }

        @JvmStatic
        fun onCropPhotoResult(activity: DonkeyMediaActivity, result: ActivityResult) {
            with(activity) {
                val intent = result.data
                if (result.resultCode == RESULT_OK && intent != null) {
                    val image = intent.getStringExtra("originalImageItem")?.let {
                        try {
                            getMoshi().adapter(CropImageItem::class.java).fromJson(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }?.toLocalImage()
                    val croppedImageUri = intent.getParcelableFromExtras("croppedImageUri", Uri::class.java)
                    if (image != null && croppedImageUri != null) {
                        onPictureSelectedAndCropped(image, croppedImageUri)
                    }
                }
            }
        }

        @JvmStatic
        fun onSelectPdfResult(activity: DonkeyMediaActivity, result: ActivityResult) {
            with(activity) {
                if (result.resultCode == RESULT_OK) {
                    result.data?.data?.let { contentUri ->
                        launchWithSupervisorScope {
                            val pdf = getLocalPdf(contentUri)

                            onPdfSelected(pdf ?: return@launchWithSupervisorScope)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onPicturesOrVideosChosen(activity: DonkeyMediaActivity, imagesOrVideos: List<LocalImageOrVideo>) {
            activity.onPicturesOrVideosSelected(imagesOrVideos, false)
        }

        @JvmStatic
        fun onPicturePathCreated(activity: DonkeyMediaActivity, path: String) {
            activity.currentPicturePath = path
        }
    }
}
