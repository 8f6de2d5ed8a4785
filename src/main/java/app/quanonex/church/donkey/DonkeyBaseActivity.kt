/*
 * Provides the shared Android side of the app's screens as an abstract activity that subclasses
 * extend. Images, PDFs and videos the user picks are copied or compressed into per-type folders
 * under the app cache and returned as files, each PDF and video with a preview image. Files are
 * saved to Downloads, through MediaStore from Android Q onward and through the download manager
 * before that. Navigation methods serialize a page's parameters to JSON with Moshi and start the
 * target activity with a transition. Errors and information messages become localized snackbars on
 * the UI thread, and a session-expired dialog is tracked so that only one shows at a time.
 */
package app.quanonex.church.donkey

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.FileProvider
import androidx.core.net.toFile

import app.quanonex.church.R
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.appupdate.AppUpdateViewImpl
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.contentView
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.android.findFile
import app.quanonex.church.common.extension.android.notificationManager
import app.quanonex.church.common.extension.android.downloadManager
import app.quanonex.church.common.extension.android.OpenAppSettingsIntent
import app.quanonex.church.common.extension.android.ShowPdfIntent
import app.quanonex.church.common.extension.android.OpenBrowserIntent
import app.quanonex.church.common.extension.android.descendants
import app.quanonex.church.common.VideoCompressor
import app.quanonex.church.common.extension.android.graphics.thumbnailForPdf
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.graphics.toFile
import app.quanonex.church.common.extension.graphics.getBitmap
import app.quanonex.church.common.extension.java.io.createFileIfNotExists
import app.quanonex.church.common.extension.java.io.copyToDirectory
import app.quanonex.church.common.extension.java.io.copyTo
import app.quanonex.church.common.extension.java.io.mimeType
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.extension.material.setBackgroundResource
import app.quanonex.church.common.extension.material.setTintColor
import app.quanonex.church.common.extension.material.setIsAllCaps
import app.quanonex.church.common.extension.material.setFont
import app.quanonex.church.common.extension.material.setMaxlines
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.common.ui.DialogClickListener
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.DismissListener
import app.ui.dispatch.UiCallbackDispatcher
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.NoActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryViewImpl
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.group.edit.CreateOrEditGroupActivity
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountParameters
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountViewImpl
import app.quanonex.church.main.giving.history.GivingHistoryActivity
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.main.giving.information.GivingInformationParameters
import app.quanonex.church.main.giving.information.GivingInformationViewImpl
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferParameters
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodParameters
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountActivity
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountParameters
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Comment
import app.quanonex.church.model.notificationId
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.compressFormat
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionActivity
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.notifications.center.NotificationCenterActivity
import app.quanonex.church.notifications.push.PushNotificationGroupKey
import app.quanonex.church.notifications.push.PushNotificationId
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.post.Post
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.promote.PromoteActivity
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.search.SearchActivity
import app.quanonex.church.user.detail.UserDetailActivity
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.user.profile.UserProfileActivity
import app.quanonex.church.webview.WebViewImpl
import app.quanonex.church.webview.WebViewParameters
import app.quanonex.church.welcome.WelcomeViewImpl

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.bumptech.glide.load.engine.GlideException

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Abstract base for activities that implement DonkeyView on top of BaseActivity. It holds lazily
 * created cache folders, the shared Internet connection snackbar and the session dialog, and it
 * implements the view's file, notification, navigation and messaging calls for its subclasses.
 */
@SuppressLint("Registered")
abstract class DonkeyBaseActivity : BaseActivity(), DonkeyView {

    /**
     * The session-expired dialog while it is on screen, or null. notifySessionInvalidated shows a
     * dialog only while this is null, runSessionInvalidatedDismiss resets it, and onDestroy
     * dismisses it.
     */
    private var sessionInvalidatedDialog: Dialog? = null

    /**
     * View the snackbars are anchored above. Subclasses override it, for example to keep messages
     * clear of a bottom bar. When it is non-null, showErrorMessage also waits before posting its
     * snackbar.
     */
    open val snackBarAnchor: View? = null

    /**
     * Single connection-lost snackbar, built on first read and reused afterwards. Because it is
     * always the same instance, its isShown and isShownOrQueued flags can gate every other
     * message. It is shown in notifyErrorOccurred and dismissed in
     * notifyInternetConnectionStateChanged.
     */
    private val internetConnectionSnackbar by lazy(DonkeyBaseActivityQuery<Snackbar>(this, 0))

    /**
     * View handed to Snackbar.make. It defaults to the whole content view, and subclasses may
     * return a narrower container.
     */
    open val snackBarContainer: View
        get() = contentView

    /**
     * Cache folder for profile and group pictures and their thumbnails, created on first read.
     * Unlike the folders below, it is not reached through CacheType and is emptied only by
     * cleanUserOrGroupPictureCache.
     */
    val userOrGroupPictureCacheDir by lazy(DonkeyBaseActivityQuery<File>(this, 1))
    /**
     * One lazily created cache folder for each CacheType. cacheDir picks among them, and
     * cleanMediaCache empties one without removing the folder itself.
     */
    private val postMediaCacheDir by lazy(DonkeyBaseActivityQuery<File>(this, 2))
    private val fundraiserMediaCacheDir by lazy(DonkeyBaseActivityQuery<File>(this, 3))
    private val eventMediaCacheDir by lazy(DonkeyBaseActivityQuery<File>(this, 4))

    /**
     * Compresses an image already on disk. The URI is turned into a File, so it must be a file
     * URI. The output format, destination folder and file name travel in the DonkeyBitmapSaver
     * patch, and Compressor returns the compressed file.
     */
    private suspend fun compressImage(
        destinationDir: File,
        uri: Uri,
        outputFileName: String,
        compressFormat: Bitmap.CompressFormat,
    ): File =
        Compressor.compress(this, uri.toFile(), compressionPatch = DonkeyBitmapSaver(compressFormat, destinationDir, outputFileName, 0))

    /**
     * Full-size profile or group photo. It is written into the picture cache as "fullSize_" plus
     * the image name, in the image's own compress format.
     */
    override suspend fun photoToFile(localImage: LocalImage, imageUri: Uri): File =
        compressImage(
            destinationDir = userOrGroupPictureCacheDir,
            uri = imageUri,
            outputFileName = localImage.fileNameForFullSizePhoto(),
            compressFormat = localImage.compressFormat,
        )

    /**
     * Writes a bitmap already in memory, such as a cropped picture, into the picture cache under a
     * name the caller chooses, using the image's compress format.
     */
    suspend fun photoToFile(
        localImage: LocalImage,
        bitmap: Bitmap,
        fileName: String,
    ): File =
        compressImage(
            destinationDir = userOrGroupPictureCacheDir,
            bitmap = bitmap,
            outputFileName = fileName,
            compressFormat = localImage.compressFormat,
        )

    /**
     * Compressor works on files, so the bitmap is first written to a file through toFile with the
     * same folder, name and format. That file is then passed to Compressor with a
     * DonkeyBitmapSaver patch that carries the same values.
     */
    private suspend fun compressImage(
        destinationDir: File,
        bitmap: Bitmap,
        outputFileName: String,
        compressFormat: CompressFormat,
    ): File =
        Compressor.compress(this, bitmap.toFile(destinationDir, outputFileName, compressFormat), compressionPatch = DonkeyBitmapSaver(compressFormat, destinationDir, outputFileName, 1))

    /**
     * Runs the permission request on the main dispatcher, so callers on a background dispatcher
     * can await the result. It returns true when the permission is granted.
     */
    override suspend fun askPermission(permission: AndroidPermission): Boolean =
        withContext(Dispatchers.Main) {
            requestPermission(permission)
        }

    /**
     * Downloads only when the storage permission is granted. A refusal is reported as an
     * information message, which then defaults to an Open settings button.
     */
    override suspend fun askPermissionDownloadAndShowToast(title: String, url: String) {
        if (requestPermission(AndroidPermission.WRITE_EXTERNAL_STORAGE)) {
            downloadAndShowToast(title, url)
        } else {
            notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED, emptyArray())
        }
    }

    /**
     * The when covers every CacheType, so adding a new type fails to compile until it is given a
     * folder here.
     */
    private fun cacheDir(cacheType: CacheType): File =
        when (cacheType) {
            CacheType.POST_MEDIA -> postMediaCacheDir
            CacheType.FUNDRAISER_MEDIA -> fundraiserMediaCacheDir
            CacheType.EVENT_MEDIA -> eventMediaCacheDir
        }

    /**
     * Builds a styled snackbar but does not show it. Callers set the anchor and action and call
     * show themselves. The text is not all caps, uses the Montserrat regular font and wraps to at
     * most four lines.
     */
    @SuppressLint("ShowToast")
    internal fun createSnackbar(
        message: String,
        @ColorRes backgroundTintColor: Int,
        @ColorRes tintColor: Int,
        duration: Int,
    ): Snackbar {
        // Snackbar.make walks up from the container to the first CoordinatorLayout, or else to the
        // android.R.id.content frame or the last FrameLayout on the way.
        val snackbar = Snackbar.make(snackBarContainer, message, duration)
        // The rounded drawable is set first, and the tint is applied to the returned snackbar's view
        // afterwards. Reversing the order would tint the old background, and the new drawable
        // would then replace it.
        val backgroundSnackbar = snackbar.setBackgroundResource(R.drawable.snack_bar_rounded_corners_rectangle)
        // The tint arrives as a colour resource id and is resolved to a colour value before being
        // wrapped in a ColorStateList.
        val color = color(backgroundTintColor)
        backgroundSnackbar.view.backgroundTintList = ColorStateList.valueOf(color)
        // The tint colour is a resource id given to the setTintColor extension. In the callers
        // here it is always white.
        return backgroundSnackbar
            .setTintColor(tintColor)
            .setIsAllCaps(false)
            .setFont(R.font.montserrat_regular)
            .setMaxlines(4)
    }

    /**
     * Fixed prefixes keep a full-size photo and its thumbnail apart in the shared picture folder.
     * For example, an image named "avatar.jpg" becomes "fullSize_avatar.jpg" and
     * "thumbnail_avatar.jpg".
     */
    private fun LocalImage.fileNameForFullSizePhoto(): String = "fullSize_$name"

    private fun LocalImage.fileNameForThumbnailPhoto(): String = "thumbnail_$name"

    /**
     * Path used before Android Q. The file must already sit in the app's external Downloads
     * folder, because its size and MIME type are read from disk when it is registered. It returns
     * a FileProvider content URI that other apps can be granted access to.
     */
    private fun fileUriLegacyAndNotifyDownloadManager(destinationFilename: String): Uri? {
        // The first entry of getExternalFilesDirs is the primary storage volume. If the array is
        // empty or that entry is null, the single-folder variant is used instead.
        val downloads = getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS).firstOrNull()
            ?: getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val destination = File(downloads, destinationFilename)
        // Registers the finished file with the system download manager. The file becomes visible
        // in the Downloads list, can be found by the media scanner and shows a completion
        // notification.
        downloadManager.addCompletedDownload(
            /* title = */
            destination.name,
            /* description = */
            destination.name,
            /* isMediaScannerScannable = */
            true,
            /* mimeType = */
            destination.mimeType,
            /* path = */
            destination.absolutePath,
            /* length = */
            destination.length(),
            /* showNotification = */
            true,
        )
        // Wraps the file in a content URI under the authority named in the string resource, so
        // viewer apps never receive a raw file path.
        return FileProvider.getUriForFile(
            this,
            getString(R.string.file_provider_authorities),
            destination,
        )
    }

    /**
     * Looks only in getExternalFilesDir(DOWNLOADS). It returns a content URI when the file exists
     * there and null otherwise, so callers can tell whether a file was already saved.
     */
    private fun fileUriLegacyIfFound(fileName: String): Uri? {
        val downloads = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val file = File(downloads, fileName)
        return if (file.exists()) {
            FileProvider.getUriForFile(
                this,
                getString(R.string.file_provider_authorities),
                file,
            )
        } else {
            null
        }
    }

    /**
     * Collects every view below the content view that implements DonkeyBaseView, in the order the
     * descendants sequence yields them.
     */
    private fun getDonkeyBaseViews(): List<DonkeyBaseView> =
        contentView
            .descendants
            .filterIsInstance<DonkeyBaseView>()

    /**
     * Returns a URI to write into. On Q and later it is a new, still empty row in the MediaStore
     * Downloads collection. Before Q the file must already hold its bytes, because it is
     * registered with the download manager right away. The result is null when the insert fails.
     */
    internal fun insertFile(fileName: String): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            // Only the display name is set, and MediaStore fills in the remaining columns for the
            // new row.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            val resolver = contentResolver
            val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            resolver.insert(contentUri, contentValues)
        } else {
            fileUriLegacyAndNotifyDownloadManager(fileName)
        }

    /**
     * Runs on the IO dispatcher because it copies a whole video and then compresses it. A provider
     * that returns no stream for the URI ends in FileNotFoundException. Progress values go
     * straight to onProgressUpdated.
     */
    private suspend fun compressVideo(
        destinationDir: File,
        localVideo: LocalVideo,
        onProgressUpdated: (Int) -> Unit,
    ): File =
        withContext(Dispatchers.IO) {
            // The compressor reads a file path, so the video is first copied into the directory.
            val inputStream = contentResolver.openInputStream(localVideo.uri) ?: throw FileNotFoundException()
            // use closes the source stream even if the copy throws. The copy keeps the video's own
            // name inside the destination folder.
            val videoFile = inputStream.use { it.copyToDirectory(destinationDir, localVideo.name) }
            // VideoCompressor writes its output into the same folder, and the returned file is the
            // compressed result.
            VideoCompressor.compress(destinationDir, videoFile, onProgressUpdated)
        }

    /**
     * Renders a preview bitmap for a picked PDF. localPdfsToFiles requires localPdf.bitmap to be
     * set later, and this is one way to produce that preview.
     */
    override suspend fun loadThumbnail(localPdf: LocalPdf): Bitmap =
        thumbnailForPdf(this, localPdf.uri)

    /**
     * Handles images one after another, in list order. Each one reports progress 1 before and 100
     * after, with no values in between. Each is decoded from its content URI into a bitmap and
     * compressed into the cache folder for the type under its own name, in its own format. The
     * result list matches the input order.
     */
    override suspend fun localImagesToFiles(
        cacheType: CacheType,
        localImages: List<LocalImage>,
        onCompressProgressUpdated: (Media, Int) -> Unit,
    ): List<File> =
        localImages.map { localImage ->
            onCompressProgressUpdated(localImage, 1)
            val destinationDir = cacheDir(cacheType)
            compressImage(
                destinationDir = destinationDir,
                bitmap = contentResolver.getBitmap(localImage.uri),
                outputFileName = localImage.name,
                compressFormat = localImage.compressFormat,
            ).also {
                onCompressProgressUpdated(localImage, 100)
            }
        }

    /**
     * Copies each picked PDF into the cache folder for the type and stores its preview as a PNG
     * beside it. For "report.pdf" that gives "report.pdf" and "report.png". A provider without a
     * stream raises FileNotFoundException, and the call fails for that item.
     */
    @Throws(IOException::class)
    override suspend fun localPdfsToFiles(
        cacheType: CacheType,
        localPdfs: List<LocalPdf>,
        onCompressProgressUpdated: (Media, Int) -> Unit,
    ): List<LocalPdfFile> =
        localPdfs.map { localPdf ->
            onCompressProgressUpdated(localPdf, 1)
            val destinationDir = cacheDir(cacheType)
            val inputStream = contentResolver.openInputStream(localPdf.uri) ?: throw FileNotFoundException()
            val pdf = inputStream.use { it.copyToDirectory(destinationDir, localPdf.name) }
            // localPdf.bitmap must already be set, because the !! throws for a PDF whose preview
            // was never loaded.
            val image = compressImage(
                destinationDir = destinationDir,
                bitmap = localPdf.bitmap!!,
                outputFileName = "${pdf.nameWithoutExtension}.png",
                compressFormat = CompressFormat.PNG,
            )
            onCompressProgressUpdated(localPdf, 100)
            LocalPdfFile(pdf, image)
        }

    /**
     * Unlike images and PDFs, no fixed 1 and 100 values are sent here. All progress comes from the
     * video compressor through UiCallbackDispatcher, which receives the video so the callback can
     * be called with the matching Media.
     */
    override suspend fun localVideosToFiles(
        cacheType: CacheType,
        localVideos: List<LocalVideo>,
        onCompressProgressUpdated: (Media, Int) -> Unit,
    ): List<LocalVideoFile> =
        localVideos.map { localVideo ->
            val destinationDir = cacheDir(cacheType)
            val videoFile = compressVideo(
                destinationDir = destinationDir,
                localVideo = localVideo,
                onProgressUpdated = UiCallbackDispatcher(8, onCompressProgressUpdated, localVideo)::invoke,
            )
            // Glide decodes a bitmap from the video URI, and it is saved as the video's preview
            // image.
            val image = Glide
                .with(applicationContext)
                .loadImage(localVideo.uri)
            // The preview is named after the compressed video's base name, so "clip.mp4" gets
            // "clip.jpeg".
            val imageFile = compressImage(
                destinationDir = destinationDir,
                bitmap = image,
                outputFileName = "${videoFile.nameWithoutExtension}.jpeg",
                compressFormat = CompressFormat.JPEG,
            )
            LocalVideoFile(videoFile, imageFile)
        }

    /**
     * Removes every notification this app has posted, including group summaries.
     */
    override fun cancelAllPushNotifications() {
        notificationManager.cancelAll()
    }

    /**
     * Two ids are cancelled. The comment's own notification id, and the post's comment group,
     * which is addressed by the hashCode of its group key. These ids only match if the posting
     * side used the same values.
     */
    override fun cancelCommentPushNotifications(post: Post, comment: Comment) {
        notificationManager.cancel(comment.notificationId)
        notificationManager.cancel(PushNotificationGroupKey.forComments(post.id).hashCode())
    }

    /**
     * Same pattern for event attendance: the single attendance notification by its computed id,
     * then the group for that event and start time by the group key's hashCode.
     */
    override fun cancelEventPushNotifications(eventId: String, eventStart: DateTime, userId: String) {
        notificationManager.cancel(PushNotificationId.forEventAttendance(eventId, eventStart, userId))
        notificationManager.cancel(PushNotificationGroupKey.forEventAttendances(eventId, eventStart).hashCode())
    }

    /**
     * Likes are cancelled only at group level, by the hashCode of the post's like group key.
     */
    override fun cancelLikePushNotifications(postId: String) {
        notificationManager.cancel(PushNotificationGroupKey.forLikes(postId).hashCode())
    }

    /**
     * A null id means there is nothing to cancel, so the call returns without touching the
     * notification manager.
     */
    override fun cancelPushNotification(id: Int?) {
        id ?: return
        notificationManager.cancel(id)
    }

    /**
     * Deletes the entries inside the folder but keeps the folder, so the lazily created path stays
     * valid for later writes. list() returns null when the folder cannot be read, and then nothing
     * happens. delete removes files and empty folders only.
     */
    override fun cleanMediaCache(cacheType: CacheType) {
        val cacheDir = cacheDir(cacheType)
        cacheDir.list()?.forEach { fileName ->
            val file = File(cacheDir, fileName)
            file.delete()
        }
    }

    /**
     * Same clean-up for the profile and group picture folder, which holds both the full-size
     * photos and the thumbnails.
     */
    override fun cleanUserOrGroupPictureCache() {
        userOrGroupPictureCacheDir.list()?.forEach { fileName ->
            val file = File(userOrGroupPictureCacheDir, fileName)
            file.delete()
        }
    }

    /**
     * Only checks the permission and never asks for it. askPermission is the call that shows the
     * system request.
     */
    override fun hasPermission(permission: AndroidPermission): Boolean =
        hasAndroidPermission(permission)

    /**
     * Both flags are read from the app's Application subclass, so a different Application class
     * would fail the cast with ClassCastException.
     */
    override val isMainPageActive: Boolean
        get() = (application as app.quanonex.church.Application).isMainActivityActive

    override val isMainPageCreated: Boolean
        get() = (application as app.quanonex.church.Application).isMainActivityCreated

    /**
     * Opens this app's page in the system settings, for example after a permission was refused.
     */
    override fun navigateToAppSettingsPage() {
        startActivity(OpenAppSettingsIntent(this))
    }

    /**
     * Navigation pattern used below: the target's parameters are turned into a JSON string with
     * the Moshi adapter for their class and handed to the startActivity extension. A null
     * parameter object is sent as an empty string instead of JSON.
     */
    override fun navigateToAskOrEnablePushPermissionPage(
        parameters: AskOrEnablePushPermissionParameters?,
        transitionType: TransitionType?,
    ) {
        startActivity(
            activityClass = AskOrEnablePushPermissionActivity::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(AskOrEnablePushPermissionParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
        )
    }

    /**
     * Creating a group needs no parameters and always opens with the modal push transition.
     */
    override fun navigateToCreateGroupPage() {
        startActivity(
            activityClass = CreateOrEditGroupActivity::class,
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    override fun navigateToCreateOrEditPostPage(parameters: CreateOrEditPostParameters) {
        startActivity(
            activityClass = CreateOrEditPostActivity::class,
            parameters = getMoshi().adapter(CreateOrEditPostParameters::class.java).toJson(parameters),
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    override fun navigateToEnterDirectDebitAmountPage(parameters: EnterDirectDebitAmountParameters) {
        startActivity(
            activityClass = EnterDirectDebitAmountViewImpl::class,
            parameters = getMoshi().adapter(EnterDirectDebitAmountParameters::class.java).toJson(parameters),
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    override fun navigateToEnterTransactionAmountPage(
        parameters: EnterTransactionAmountParameters?,
        transitionType: TransitionType?,
    ) {
        startActivity(
            activityClass = EnterTransactionAmountActivity::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(EnterTransactionAmountParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
        )
    }

    /**
     * The transition comes from inside the parameters instead of a separate argument.
     */
    override fun navigateToEventDetailPage(parameters: EventDetailParameters) {
        startActivity(
            activityClass = EventDetailActivity::class,
            parameters = getMoshi().adapter(EventDetailParameters::class.java).toJson(parameters),
            transitionType = parameters.transitionType,
        )
    }

    override fun navigateToFullscreenMediaGalleryPage(parameters: FullScreenMediaGalleryParameters) {
        startActivity(
            activityClass = FullscreenMediaGalleryViewImpl::class,
            parameters = getMoshi().adapter(FullScreenMediaGalleryParameters::class.java).toJson(parameters),
            transitionType = TransitionType.FADE,
        )
    }

    override fun navigateToGivingHistoryPage(
        parameters: GivingHistoryParameters?,
        transitionType: TransitionType?,
    ) {
        startActivity(
            activityClass = GivingHistoryActivity::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(GivingHistoryParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
        )
    }

    override fun navigateToGivingInformationPage(
        parameters: GivingInformationParameters?,
        transitionType: TransitionType?,
    ) {
        startActivity(
            activityClass = GivingInformationViewImpl::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(GivingInformationParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
        )
    }

    /**
     * The keyboard is hidden before leaving, so it does not stay open over the next page. The
     * optional intent flag type is passed through to the startActivity extension.
     */
    override fun navigateToGroupDetailPage(
        parameters: GroupDetailParameters?,
        transitionType: TransitionType?,
        intentFlagType: IntentFlagType?,
    ) {
        hideKeyboard()

        startActivity(
            activityClass = GroupDetailActivity::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(GroupDetailParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
            flagType = intentFlagType,
        )
    }

    override fun navigateToMainPage(
        parameters: MainParameters?,
        transitionType: TransitionType?,
        intentFlagType: IntentFlagType?,
    ) {
        hideKeyboard()

        startActivity(
            activityClass = MainViewImpl::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(MainParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
            flagType = intentFlagType,
        )
    }

    override fun navigateToMoneyTransferPage(
        parameters: MoneyTransferParameters,
        transitionType: TransitionType,
    ) {
        startActivity(
            activityClass = MoneyTransferViewImpl::class,
            parameters = getMoshi().adapter(MoneyTransferParameters::class.java).toJson(parameters),
            transitionType = transitionType,
        )
    }

    override fun navigateToNotificationCenterPage() {
        startActivity(
            activityClass = NotificationCenterActivity::class,
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    override fun navigateToNotificationSettingsPage(transitionType: TransitionType?) {
        startActivity(
            activityClass = NotificationSettingsViewImpl::class,
            transitionType = transitionType,
        )
    }

    override fun navigateToPostDetailPage(
        parameters: PostDetailParameters,
        transitionType: TransitionType?,
    ) {
        hideKeyboard()

        startActivity(
            activityClass = PostDetailActivity::class,
            parameters = getMoshi().adapter(PostDetailParameters::class.java).toJson(parameters),
            transitionType = transitionType,
        )
    }

    override fun navigateToPromotePage(parameters: PromoteParameters) {
        startActivity(
            activityClass = PromoteActivity::class,
            parameters = getMoshi().adapter(PromoteParameters::class.java).toJson(parameters),
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    /**
     * When the caller gives no transition, the modal push transition is used, the same default as
     * navigateToUserProfilePage.
     */
    override fun navigateToSearchPage(transitionType: TransitionType?) {
        startActivity(
            activityClass = SearchActivity::class,
            transitionType = transitionType
                ?: TransitionType.MODAL_PUSH,
        )
    }

    override fun navigateToSelectPaymentMethodPage(
        parameters: SelectPaymentMethodParameters?,
        transitionType: TransitionType?,
    ) {
        startActivity(
            activityClass = SelectPaymentMethodActivity::class,
            parameters = if (parameters == null) {
                ""
            } else {
                getMoshi().adapter(SelectPaymentMethodParameters::class.java).toJson(parameters)
            },
            transitionType = transitionType,
        )
    }

    /**
     * Opens the PDF in an external viewer. If no app can handle the intent, a specific "cannot be
     * opened" message is shown instead of an exception.
     */
    override fun navigateToShowPdfPage(localPdf: LocalPdf) {
        startActivityIfPossible(
            intent = ShowPdfIntent(localPdf.uri),
            messageIfFailedToOpenIntent = getString(R.string.pdf_cannot_be_opened),
        )
    }

    /**
     * No parameters are serialized here. The handler is passed on to prepare the controller, and
     * the page opens with no animation.
     */
    override fun navigateToUpdateAppPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            activityClass = AppUpdateViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = NoActivityTransition,
        )
    }

    override fun navigateToUserDetailPage(
        parameters: UserDetailParameters,
        transitionType: TransitionType,
    ) {
        hideKeyboard()

        startActivity(
            activityClass = UserDetailActivity::class,
            parameters = getMoshi().adapter(UserDetailParameters::class.java).toJson(parameters),
            transitionType = transitionType,
        )
    }

    override fun navigateToUserProfilePage(transitionType: TransitionType?) {
        hideKeyboard()

        startActivity(
            activityClass = UserProfileActivity::class,
            transitionType = transitionType
                ?: TransitionType.MODAL_PUSH,
        )
    }

    override fun navigateToWebPage(parameters: WebViewParameters, transitionType: TransitionType?) {
        startActivity(
            activityClass = WebViewImpl::class,
            parameters = getMoshi().adapter(WebViewParameters::class.java).toJson(parameters),
            transitionType = transitionType,
        )
    }

    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity in the task, so the welcome page
     * ends up alone and back cannot return to signed-in pages.
     */
    override fun navigateToWelcomePage() {
        startActivity(
            activityClass = WelcomeViewImpl::class,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            transition = NoActivityTransition,
        )
    }

    /**
     * Turns an error into at most one snackbar, always on the UI thread. Lost connectivity shows
     * the shared connection snackbar instead. A known error type maps to a fixed string, otherwise
     * the exception supplies the text. While the connection snackbar is shown or queued, no other
     * error message appears.
     */
    override fun notifyErrorOccurred(
        errorMessageType: ErrorMessageType?,
        exception: Exception?,
        messageButtonType: MessageButtonType?,
        callback: (() -> Unit)?,
    ) {
        onUiThread {
            // An UnknownHostException shows the connection snackbar only if it is not already up.
            // If it is already up, the next checks return without showing anything, so repeated
            // failures add no more snackbars.
            if (exception is UnknownHostException) {
                if (!internetConnectionSnackbar.isShownOrQueued) {
                    internetConnectionSnackbar.setAnchorView(snackBarAnchor)
                    internetConnectionSnackbar.show()
                    return@onUiThread
                }
            }

            // Cancellations and image loading failures never produce a message.
            if (exception is CancellationException || exception is GlideException) return@onUiThread

            if (internetConnectionSnackbar.isShownOrQueued) return@onUiThread

            // The error type wins over the exception. Only for a null or unmapped type does the
            // exception decide: API and app exceptions give their own localized text, and anything
            // else gives the generic "something went wrong".
            val message = when (errorMessageType) {
                ErrorMessageType.EXPIRED_FORGOT_PASSWORD_REQUEST -> getString(R.string.request_to_reset_password_has_expired)
                ErrorMessageType.EXPIRED_CONFIRMATION_CODE -> getString(R.string.confirmation_code_has_expired)
                ErrorMessageType.INVALID_CONFIRMATION_CODE -> getString(R.string.confirmation_code_is_invalid)
                ErrorMessageType.INVALID_CURRENT_PASSWORD -> getString(R.string.current_password_is_invalid)
                ErrorMessageType.INVALID_IBAN -> getString(R.string.iban_is_not_valid)
                ErrorMessageType.FILE_TOO_LARGE -> getString(R.string.file_is_too_large)
                // The selection limits are passed as text, 25 for media items and 10 for PDFs.
                ErrorMessageType.SELECT_MULTIPLE_MEDIA_LIMIT_EXCEEDED -> getString(R.string.select_x_media_items, "25")
                ErrorMessageType.SELECT_MULTIPLE_PDFS_LIMIT_EXCEEDED -> getString(R.string.select_x_media_items, "10")
                ErrorMessageType.UNABLE_TO_OPEN_FILE -> getString(R.string.unable_to_open_file)

                // The maximum amount is the float 7500 formatted with formatAsCurrency, so it
                // appears in the local currency style.
                ErrorMessageType.MAXIMUM_DONATION_AMOUNT_EXCEEDED -> getString(
                    R.string.maximum_donation_amount_exceeded,
                    7500f.formatAsCurrency(),
                )

                ErrorMessageType.MAXIMUM_CREDIT_AMOUNT_EXCEEDED -> getString(
                    R.string.maximum_credit_amount_exceeded,
                    7500f.formatAsCurrency(),
                )

                ErrorMessageType.PIN_DOES_NOT_MATCH -> getString(R.string.pin_does_not_match)
                ErrorMessageType.WRONG_PIN -> getString(R.string.wrong_pin)
                ErrorMessageType.UPDATE_NOTIFICATION_SETTINGS_FAILED -> getString(R.string.updating_notification_settings_failed)
                ErrorMessageType.LOADING_GROUPS_FAILED -> getString(R.string.loading_groups_failed)
                ErrorMessageType.LOADING_POSTS_FAILED -> getString(R.string.loading_posts_failed)
                ErrorMessageType.LOADING_BALANCE_OR_CHARITIES_FAILED -> getString(R.string.loading_balance_or_charities_failed)
                else -> when (exception) {
                    is DonkeyApiException -> exception.localizedMessage(this)
                    is DonkeyException -> exception.localizedMessage(this)
                    else -> getString(R.string.something_went_wrong)
                }
            }
            // The message is handed on again and shown by a posted action, so the snackbar is
            // built in a separate UI-thread step.
            showErrorMessageIfPossible(
                message = message,
                messageButtonType = messageButtonType,
                callback = callback,
            )
        }
    }

    /**
     * Builds an information message from its type. For the types with placeholders, the parameters
     * array is spread into the format arguments, so it must hold as many strings as the string
     * resource expects.
     */
    override fun notifyInformationMessage(
        informationMessageType: InformationMessageType,
        parameters: Array<String>,
        messageButtonType: MessageButtonType?,
        callback: (() -> Unit)?,
    ) {
        onUiThread {
            // Both permission-denied messages insert the localized name of the device settings
            // screen into their text.
            val message = when (informationMessageType) {
                InformationMessageType.ACCOUNT_CONFIRMED -> getString(R.string.account_confirmed)
                InformationMessageType.CONFIRM_ACCOUNT_EMAIL_SEND_AGAIN -> getString(R.string.confirm_account_email_send_again)
                InformationMessageType.FORGOT_PASSWORD_EMAIL_SEND_AGAIN -> getString(R.string.forgot_password_email_send_again)
                InformationMessageType.PASSWORD_SUCCESSFULLY_CHANGED -> getString(R.string.password_successfully_changed)
                InformationMessageType.EVENT_SUCCESSFULLY_CREATED -> getString(R.string.x_successfully_created, *parameters)
                InformationMessageType.MFA_CONFIRMATION_CODE_SEND_AGAIN -> getString(R.string.verify_mfa_information_message_enabled)
                InformationMessageType.GROUP_ACCESS_REQUESTED -> getString(R.string.request_send_to_x_for_access, *parameters)
                InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN -> getString(R.string.withdrawn_request_for_group_x, *parameters)
                InformationMessageType.ADDED_TO_GROUP -> getString(R.string.added_to_group_x, *parameters)
                InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED -> getString(
                    R.string.android_camera_permission_denied,
                    getString(R.string.device_settings),
                )

                InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED -> getString(
                    R.string.android_storage_permission_denied,
                    getString(R.string.device_settings),
                )
            }

            // Caller values come first. When the caller gives neither button nor callback, the two
            // permission-denied types get an Open settings button and a default callback object,
            // and every other type gets neither.
            showInformativeMessageIfPossible(
                message = message,
                messageButtonType = messageButtonType ?: when (informationMessageType) {
                    InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED,
                    InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED,
                    -> MessageButtonType.OPEN_SETTINGS

                    else -> null
                },
                callback = callback ?: when (informationMessageType) {
                    InformationMessageType.ANDROID_CAMERA_PERMISSION_DENIED,
                    InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED,
                    -> DonkeyBaseActivityQuery<Unit>(this, 5)

                    else -> null
                },
            )
        }
    }

    /**
     * Only the reconnect event is handled here, by dismissing the shared snackbar. A lost
     * connection is shown through notifyErrorOccurred when an UnknownHostException arrives.
     */
    override fun notifyInternetConnectionStateChanged(isConnected: Boolean) {
        onUiThread {
            if (isConnected) {
                internetConnectionSnackbar.dismiss()
            }
        }
    }

    /**
     * Shows a session-expired alert whose OK button goes to the welcome page. It runs on the UI
     * thread so the field check and assignment below happen on one thread.
     */
    override fun notifySessionInvalidated() {
        onUiThread {
            // A dialog is already on screen, so a second invalidation, for example from parallel
            // requests, adds nothing.
            if (sessionInvalidatedDialog != null) return@onUiThread

            val builder = Dialogs
                .alert(context = this, message = getString(R.string.session_has_expired))
                .setPositiveButton(android.R.string.ok, DialogClickListener(this, 3))
            builder.setOnDismissListener(DismissListener(this, 1))
            // Back and outside taps cannot close it, so the user has to pass through the OK
            // button.
            builder.setCancelable(false)
            // show returns the dialog, which is kept until runSessionInvalidatedDismiss sets the
            // field back to null.
            sessionInvalidatedDialog = builder.show()
        }
    }

    /**
     * A dialog still on screen when its activity is destroyed leaks its window, so any open
     * session dialog is closed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismiss the session invalidated dialog when the activity is destroyed.
        sessionInvalidatedDialog?.dismiss()
    }

    /**
     * Any exception from starting the viewer goes to notifyErrorOccurred with no error type. A
     * missing viewer app therefore shows the generic "something went wrong", not the PDF-specific
     * message that navigateToShowPdfPage uses.
     */
    override fun openPdf(uri: Uri) {
        try {
            startActivity(ShowPdfIntent(uri))
        } catch (e: Exception) {
            notifyErrorOccurred(null, e)
        }
    }

    /**
     * Starts a browser for the URL. Without any app that can handle it, a "cannot be opened"
     * information message appears instead.
     */
    override fun openUrl(url: String) {
        startActivityIfPossible(
            intent = OpenBrowserIntent(url),
            messageIfFailedToOpenIntent = getString(R.string.url_cannot_be_opened),
        )
    }

    /**
     * The PDF's key serves as the saved file name, the same name saveFile uses. The result is null
     * when no copy has been saved on this device.
     */
    override fun pdfUri(remotePdf: RemotePdf): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Look up the locally saved PDF in the MediaStore downloads collection.
            contentResolver.findFile(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                remotePdf.key,
            )
        } else {
            // Look up the PDF in the app's external downloads folder.
            fileUriLegacyIfFound(remotePdf.key)
        }

    /**
     * Builds a square thumbnail from a photo on disk and compresses it into the picture cache as
     * "thumbnail_" plus the image name. The side length comes from the photoThumbnailSize
     * dimension resource.
     */
    override suspend fun photoToThumbnailFile(localImage: LocalImage, imageUri: Uri): File {
        val size = dimen(R.dimen.photoThumbnailSize)
        val source = imageUri.toFile().path
        // extractThumbnail scales until the shorter side fits and then crops the centre. A
        // 1200×800 photo with size 200 therefore comes out as a 200×200 square from its middle.
        val bitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(source), size, size)
        return compressImage(
            destinationDir = userOrGroupPictureCacheDir,
            bitmap = bitmap,
            outputFileName = localImage.fileNameForThumbnailPhoto(),
            compressFormat = localImage.compressFormat,
        )
    }

    /**
     * Runs on the IO dispatcher. The caller keeps ownership of inputStream, since it is read to
     * the end but never closed here. Every output stream opened here is closed by use.
     */
    override suspend fun saveFile(inputStream: InputStream, key: String): Uri =
        withContext(Dispatchers.IO) {
            // The key is the file name of a new Downloads entry, and the stream is written into it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Before Android Q the bytes are written first, so the download is registered with its real size.
                val downloads = getExternalFilesDirs(Environment.DIRECTORY_DOWNLOADS).firstOrNull()
                    ?: getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // Writing a file that already has the key as its name replaces its contents.
                File(downloads, key).outputStream().use { inputStream.copyTo(it) }
                return@withContext fileUriLegacyAndNotifyDownloadManager(key) ?: throw FileNotFoundException()
            }
            // On Q and later, an empty Downloads row is inserted first, and its URI is then opened
            // for writing. A null at either step ends in FileNotFoundException.
            val uri = insertFile(key) ?: throw FileNotFoundException()
            val outputStream = contentResolver.openOutputStream(uri) ?: throw FileNotFoundException()
            outputStream.use { inputStream.copyTo(it) }
            uri
        }

    /**
     * Wraps the message, button type and callback in a DonkeyBaseActivityAction and runs it on the
     * UI thread, so it can be called from any thread.
     */
    fun showErrorMessageIfPossible(
        message: String,
        messageButtonType: MessageButtonType?,
        callback: (() -> Unit)?,
    ) {
        onUiThread(DonkeyBaseActivityAction(this, message, messageButtonType, callback, 0))
    }

    /**
     * Same hand-off for information messages. The button and callback are optional and default to
     * null.
     */
    fun showInformativeMessageIfPossible(
        message: String,
        messageButtonType: MessageButtonType? = null,
        callback: (() -> Unit)? = null,
    ) {
        onUiThread(DonkeyBaseActivityAction(this, message, messageButtonType, callback, 1))
    }

    /**
     * Only ActivityNotFoundException is caught and turned into the given message. Any other
     * exception from startActivity reaches the caller.
     */
    fun startActivityIfPossible(intent: Intent, messageIfFailedToOpenIntent: String) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showInformativeMessageIfPossible(message = messageIfFailedToOpenIntent)
        }
    }

    /**
     * Static helpers that take the activity as an argument. They build the lazily created values,
     * run dialog and snackbar callbacks, and show the two kinds of message.
     */
    companion object {
        /**
         * The connection snackbar is green with white text, and LENGTH_INDEFINITE keeps it up
         * until dismiss is called.
         */
        @JvmStatic
        fun createInternetConnectionSnackbar(activity: DonkeyBaseActivity): Snackbar =
            activity.createSnackbar(
                message = activity.getString(R.string.internet_connection_lost),
                backgroundTintColor = R.color.serenityGreen,
                tintColor = R.color.white,
                duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
            )

        /**
         * mkdir creates one folder level, which is enough because the app cache folder already
         * exists. An existing folder is left as it is.
         */
        @JvmStatic
        fun createUserOrGroupPictureCacheDir(activity: DonkeyBaseActivity): File =
            File(activity.cacheDir, "user_or_group_pictures").also {
                if (!it.exists()) it.mkdir()
            }

        /**
         * The three media folders sit directly under the app cache, named "post_media",
         * "fundraiser_media" and "event_media".
         */
        @JvmStatic
        fun createPostMediaCacheDir(activity: DonkeyBaseActivity): File =
            activity.cacheDir.createFileIfNotExists("post_media")

        @JvmStatic
        fun createFundraiserMediaCacheDir(activity: DonkeyBaseActivity): File =
            activity.cacheDir.createFileIfNotExists("fundraiser_media")

        @JvmStatic
        fun createEventMediaCacheDir(activity: DonkeyBaseActivity): File =
            activity.cacheDir.createFileIfNotExists("event_media")

        @JvmStatic
        fun openAppSettings(activity: DonkeyBaseActivity) {
            activity.navigateToAppSettingsPage()
        }

        /**
         * Sets up one Compressor run: default keeps the library's standard compression steps but
         * uses the given format, and destination writes the result to that exact file. For
         * example, the post_media folder with "a.jpg" writes to post_media/a.jpg.
         */
        @JvmStatic
        fun configureUriCompression(compressFormat: CompressFormat, destinationDir: File, outputFileName: String, compression: Compression) {
            compression.default(format = compressFormat)
            compression.destination(File(destinationDir, outputFileName))
        }

        /**
         * Same setup as configureUriCompression, used for input that started as a bitmap.
         */
        @JvmStatic
        fun configureBitmapCompression(compressFormat: CompressFormat, destinationDir: File, outputFileName: String, compression: Compression) {
            compression.default(format = compressFormat)
            compression.destination(File(destinationDir, outputFileName))
        }

        /**
         * The session expired dialog's OK button, handed in by [DialogClickListener].
         */
        @JvmStatic
        fun runSessionInvalidatedNavigateToWelcome(activity: DonkeyBaseActivity, dialog: DialogInterface, which: Int) {
            activity.navigateToWelcomePage()
        }

        /**
         * The session expired dialog's dismissal, handed in by [DismissListener].
         */
        @JvmStatic
        fun runSessionInvalidatedDismiss(activity: DonkeyBaseActivity, dialog: DialogInterface) {
            activity.sessionInvalidatedDialog = null
        }

        /**
         * A video's compression progress, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun invokeLocalVideoCallback(callback: (LocalVideo, Int) -> Unit, localVideo: LocalVideo, progress: Int) {
            callback(localVideo, progress)
        }

        /**
         * Passes the animated flag on to the activity's updateUI.
         */
        @JvmStatic
        fun updateUIAction(animated: Boolean, activity: DonkeyBaseActivity) {
            activity.updateUI(animated)
        }

        /**
         * Snackbar action handler. The clicked view is not used, and a null callback makes the
         * click do nothing.
         */
        @JvmStatic
        fun onMessageActionClicked(callback: (() -> Unit)?, view: View) {
            callback?.invoke()
        }

        /**
         * Shows a red, long-duration error snackbar with an optional action. The keyboard is
         * hidden first so it does not cover the message.
         */
        @JvmStatic
        fun showErrorMessage(
            activity: DonkeyBaseActivity,
            message: String,
            messageButtonType: MessageButtonType?,
            callback: (() -> Unit)?,
        ) {
            with(activity) {
                hideKeyboard()

                // No other message is shown while the Internet connection snackbar is shown.
                if (internetConnectionSnackbar.isShown) return

                // With a snackbar anchor set, the message is posted with a delay of 300 milliseconds.
                val contentView = contentView
                // The delay is 300 ms with an anchor and 0 without one. The connection check above
                // runs before the delay and is not repeated when the post runs.
                val delay = if (snackBarAnchor != null) 300.milliseconds.inWholeMilliseconds else 0L

                contentView.postDelayed(
                    {
                        // The posted block already runs on the main thread, and onUiThread keeps
                        // the snackbar calls on it.
                        onUiThread {
                            val snackbar = createSnackbar(
                                message = message,
                                backgroundTintColor = R.color.red,
                                tintColor = R.color.white,
                                duration = BaseTransientBottomBar.LENGTH_LONG,
                            )
                            // A null anchor leaves the snackbar at its default bottom position.
                            snackbar.setAnchorView(snackBarAnchor)
                            snackbar.setAction(
                                messageButtonType.action(this),
                                DonkeyToolbarClickListener(callback, 0),
                            )
                            snackbar.show()
                        }
                    },
                    delay,
                )
            }
        }

        /**
         * Shows a green information snackbar immediately, with no keyboard hiding and no delay.
         */
        @JvmStatic
        fun showInformativeMessage(
            activity: DonkeyBaseActivity,
            message: String,
            messageButtonType: MessageButtonType?,
            callback: (() -> Unit)?,
        ) {
            with(activity) {
                // No other message is shown while the Internet connection snackbar is shown.
                if (internetConnectionSnackbar.isShown) return

                // A positive duration is read by Snackbar as milliseconds, so 4 seconds is passed
                // as 4000.
                val snackbar = createSnackbar(
                    message = message,
                    backgroundTintColor = R.color.serenityGreen,
                    tintColor = R.color.white,
                    duration = 4.seconds.inWholeMilliseconds.toInt(),
                )
                snackbar.setAnchorView(snackBarAnchor)
                snackbar.setAction(
                    messageButtonType.action(this),
                    DonkeyToolbarClickListener(callback, 0),
                )
                snackbar.show()
            }
        }
    }
}
