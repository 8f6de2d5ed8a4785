/*
 * Declares what a screen-level view offers its controller: lifecycle flags, connectivity notices,
 * and turning picked PDFs, videos and images into files with progress callbacks. It also covers
 * cancelling push notifications, showing error and information messages, permission checks and
 * requests, cache cleanup, and navigation to the app's pages. Suspend members let callers await
 * file conversion, saving, thumbnails and permission answers inside coroutines. The other members
 * are plain calls that return nothing or return at once. A top-level extension maps a
 * MessageButtonType, the type the message methods accept, to a localized button label.
 */
package app.quanonex.church.donkey

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.quanonex.church.R
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.common.mvc.MvcView
import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountParameters
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.main.giving.information.GivingInformationParameters
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferParameters
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodParameters
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountParameters
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.post.Post
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.user.detail.UserDetailParameters
import app.quanonex.church.webview.WebViewParameters
import org.joda.time.DateTime
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Extends both MvcView and ObservableLifecycleView, so any implementation must meet those
 * contracts as well as the members declared here.
 */
interface DonkeyView : MvcView, ObservableLifecycleView {

    // Lifecycle
    val isMainPageCreated: Boolean
    val isMainPageActive: Boolean

    // Internet connectivity
    fun notifyInternetConnectionStateChanged(isConnected: Boolean)
    @Throws(IOException::class)
    suspend fun localPdfsToFiles(
        cacheType: CacheType,
        localPdfs: List<LocalPdf>,
        onCompressProgressUpdated: (media: Media, progress: Int) -> Unit
    ): List<LocalPdfFile>
    /**
     * Returns LocalVideoFile values rather than plain Files, matching the PDF variant above.
     */
    suspend fun localVideosToFiles(
        cacheType: CacheType,
        localVideos: List<LocalVideo>,
        onCompressProgressUpdated: (media: Media, progress: Int) -> Unit
    ): List<LocalVideoFile>

    /**
     * Returns plain File objects, whereas the PDF and video variants return LocalPdfFile and
     * LocalVideoFile.
     */
    suspend fun localImagesToFiles(
        cacheType: CacheType,
        localImages: List<LocalImage>,
        onCompressProgressUpdated: (media: Media, progress: Int) -> Unit
    ): List<File>

    // Push notifications
    fun cancelPushNotification(id: Int?)
    fun cancelAllPushNotifications()
    fun cancelLikePushNotifications(postId: String)
    /**
     * Cancelling a comment notification takes both the Post and the Comment, while like
     * notifications are cancelled by post id alone.
     */
    fun cancelCommentPushNotifications(post: Post, comment: Comment)
    /**
     * Event notifications are identified by event id, start time and user id together, so a caller
     * needs all three to cancel them.
     */
    fun cancelEventPushNotifications(eventId: String, eventStart: DateTime, userId: String)
    fun cleanUserOrGroupPictureCache()

    /**
     * Suspends while the stream is stored under key and returns the Uri of the stored result.
     */
    suspend fun saveFile(inputStream: InputStream, key: String): Uri

    // Errors
    fun notifyErrorOccurred(
        errorMessageType: ErrorMessageType?,
        exception: Exception? = null,
        messageButtonType: MessageButtonType? = null,
        callback: (() -> Unit)? = null
    )
    /**
     * Unlike the error variant, the message type is required here, and parameters supplies string
     * values for it; the button type and callback default to null.
     */
    fun notifyInformationMessage(
        informationMessageType: InformationMessageType,
        parameters: Array<String>,
        messageButtonType: MessageButtonType? = null,
        callback: (() -> Unit)? = null
    )

    fun notifySessionInvalidated()

    // Permissions
    fun hasPermission(permission: AndroidPermission): Boolean
    /**
     * Suspends until a Boolean answer is available, so a controller can await the result inline;
     * hasPermission above only checks and does not ask.
     */
    suspend fun askPermission(permission: AndroidPermission): Boolean
    suspend fun askPermissionDownloadAndShowToast(title: String, url: String)

    // Cache
    fun cleanMediaCache(cacheType: CacheType)

    // Navigation
    fun navigateToMainPage(
        parameters: MainParameters? = null,
        transitionType: TransitionType? = null,
        intentFlagType: IntentFlagType? = null
    )
    fun navigateToGroupDetailPage(
        parameters: GroupDetailParameters? = null,
        transitionType: TransitionType? = null,
        intentFlagType: IntentFlagType? = null
    )
    fun navigateToWelcomePage()
    fun navigateToCreateGroupPage()

    /**
     * The handler receives an untyped Any, so callers must cast it to the type they expect before
     * using it.
     */
    fun navigateToUpdateAppPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToAskOrEnablePushPermissionPage(
        parameters: AskOrEnablePushPermissionParameters? = null,
        transitionType: TransitionType? = null
    )

    fun navigateToUserDetailPage(parameters: UserDetailParameters, transitionType: TransitionType)
    fun navigateToPostDetailPage(
        parameters: PostDetailParameters,
        transitionType: TransitionType? = null
    )
    fun navigateToEventDetailPage(parameters: EventDetailParameters)
    fun navigateToNotificationSettingsPage(transitionType: TransitionType? = null)
    fun navigateToNotificationCenterPage()
    fun navigateToCreateOrEditPostPage(parameters: CreateOrEditPostParameters)
    fun navigateToSearchPage(transitionType: TransitionType? = null)

    // Media
    fun openPdf(uri: Uri)
    fun navigateToShowPdfPage(localPdf: LocalPdf)
    fun navigateToFullscreenMediaGalleryPage(parameters: FullScreenMediaGalleryParameters)
    /**
     * Returns a nullable Uri, so callers must handle the case where no Uri is given for the remote
     * PDF.
     */
    fun pdfUri(remotePdf: RemotePdf): Uri?
    suspend fun loadThumbnail(localPdf: LocalPdf): Bitmap?
    suspend fun photoToFile(
        localImage: LocalImage,
        imageUri: Uri
    ): File
    /**
     * Takes the same inputs as photoToFile but produces a separate thumbnail file.
     */
    suspend fun photoToThumbnailFile(
        localImage: LocalImage,
        imageUri: Uri
    ): File

    // Web
    fun navigateToWebPage(parameters: WebViewParameters, transitionType: TransitionType? = null)
    fun navigateToAppSettingsPage()
    fun openUrl(url: String)

    // Promote
    fun navigateToPromotePage(parameters: PromoteParameters)

    // Giving
    fun navigateToGivingInformationPage(
        parameters: GivingInformationParameters? = null,
        transitionType: TransitionType? = null
    )
    fun navigateToSelectPaymentMethodPage(
        parameters: SelectPaymentMethodParameters? = null,
        transitionType: TransitionType? = null
    )
    /**
     * Here both parameters and transitionType are required, while the neighbouring giving pages
     * let both default to null.
     */
    fun navigateToMoneyTransferPage(
        parameters: MoneyTransferParameters,
        transitionType: TransitionType
    )
    fun navigateToGivingHistoryPage(
        parameters: GivingHistoryParameters? = null,
        transitionType: TransitionType? = null
    )

    fun navigateToEnterTransactionAmountPage(
        parameters: EnterTransactionAmountParameters? = null,
        transitionType: TransitionType? = null
    )
    fun navigateToEnterDirectDebitAmountPage(parameters: EnterDirectDebitAmountParameters)

    fun navigateToUserProfilePage(transitionType: TransitionType? = null)
}

/**
 * A null receiver falls to the else branch, as does any value other than SEND_AGAIN and
 * OPEN_SETTINGS, and yields null, meaning no button label. For example, SEND_AGAIN resolves
 * R.string.general_errors_send_again through the given Context.
 */
fun MessageButtonType?.action(context: Context): String? {
    return when (this) {
        MessageButtonType.SEND_AGAIN -> context.getString(R.string.general_errors_send_again)
        MessageButtonType.OPEN_SETTINGS -> context.getString(R.string.notification_settings)
        else -> null
    }
}
