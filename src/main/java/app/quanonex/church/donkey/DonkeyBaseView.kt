/*
 * Implements DonkeyView as an open view class that forwards nearly every member to the hosting
 * DonkeyBaseActivity. Each call reaches the activity through donkeyActivity, which casts the
 * view's activity on every access, so no state is kept here and every result comes from whichever
 * activity hosts the view at that moment. Suspend members stay suspending, so callers wait for the
 * activity's own coroutine work, such as a permission prompt or a file conversion, before they
 * resume. Subclasses inherit it to get permission, file, error, message, navigation and
 * push-notification plumbing, and can override the two members with empty bodies.
 */
package app.quanonex.church.donkey

import android.content.Context
import android.net.Uri
import android.util.AttributeSet

import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.mvc.BaseView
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

import java.io.IOException
import java.io.InputStream

import kotlin.jvm.JvmOverloads

import org.joda.time.DateTime

/**
 * This [BaseView] is actually a [DonkeyView], inherit from this in order for your [BaseView] to
 * have all the infrastructure required in the app.
 */
open class DonkeyBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr), DonkeyView {

    /**
     * Empty body, and unlike the other DonkeyView members it is not forwarded to the activity, so
     * a session-invalidation notice reaching this view does nothing unless a subclass overrides
     * it.
     */
    override fun notifySessionInvalidated() {}

    // The hosting activity; this view must be attached to a DonkeyBaseActivity, otherwise the
    // cast fails.
    val donkeyActivity get() = activity as DonkeyBaseActivity

    // Permissions.

    override suspend fun askPermission(permission: AndroidPermission) =
        donkeyActivity.askPermission(permission)

    /**
     * A synchronous check, in contrast to askPermission above, which suspends; the answer is
     * whatever the activity reports at the time of the call.
     */
    override fun hasPermission(permission: AndroidPermission) =
        donkeyActivity.hasPermission(permission)

    // File handling.

    override fun cleanMediaCache(cacheType: CacheType) =
        donkeyActivity.cleanMediaCache(cacheType)

    /**
     * The return type is inferred from the activity's method through the expression body, so it
     * has to stay compatible with the DonkeyView declaration if either side changes.
     */
    override fun pdfUri(remotePdf: RemotePdf) =
        donkeyActivity.pdfUri(remotePdf)

    /**
     * The caller suspends for as long as the activity's implementation does, so code after this
     * call runs only once the activity's method returns or throws.
     */
    override suspend fun askPermissionDownloadAndShowToast(title: String, url: String) =
        donkeyActivity.askPermissionDownloadAndShowToast(title, url)

    /**
     * The return type is written out as Uri, while the neighbouring forwarders leave theirs to be
     * inferred from the activity method.
     */
    override suspend fun saveFile(inputStream: InputStream, key: String): Uri =
        donkeyActivity.saveFile(inputStream, key)

    override suspend fun photoToFile(localImage: LocalImage, imageUri: Uri) =
        donkeyActivity.photoToFile(localImage, imageUri)

    /**
     * Open rather than override, with an empty default, so it is a hook that subclasses may fill
     * in; nothing in this class calls it.
     */
    open fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {}

    /**
     * The thumbnail variant takes the same LocalImage and Uri pair as photoToFile and is forwarded
     * in the same way.
     */
    override suspend fun photoToThumbnailFile(localImage: LocalImage, imageUri: Uri) =
        donkeyActivity.photoToThumbnailFile(localImage, imageUri)

    override suspend fun loadThumbnail(localPdf: LocalPdf) =
        donkeyActivity.loadThumbnail(localPdf)

    override fun openPdf(uri: Uri) =
        donkeyActivity.openPdf(uri)

    override fun openUrl(url: String) =
        donkeyActivity.openUrl(url)

    override suspend fun localImagesToFiles(
        cacheType: CacheType,
        localImages: List<LocalImage>,
        onCompressProgressUpdated: (Media, Int) -> Unit
    ) = donkeyActivity.localImagesToFiles(cacheType, localImages, onCompressProgressUpdated)

    /**
     * The annotation declares IOException for Java callers; Kotlin callers are not forced to catch
     * it, and the exception comes from the activity's implementation.
     */
    @Throws(IOException::class)
    override suspend fun localPdfsToFiles(
        cacheType: CacheType,
        localPdfs: List<LocalPdf>,
        onCompressProgressUpdated: (Media, Int) -> Unit
    ) = donkeyActivity.localPdfsToFiles(cacheType, localPdfs, onCompressProgressUpdated)

    /**
     * The image, PDF and video converters share the same progress callback shape, receiving the
     * Media item and an Int progress value, and the callback is handed to the activity unchanged.
     */
    override suspend fun localVideosToFiles(
        cacheType: CacheType,
        localVideos: List<LocalVideo>,
        onCompressProgressUpdated: (Media, Int) -> Unit
    ) = donkeyActivity.localVideosToFiles(cacheType, localVideos, onCompressProgressUpdated)

    // Error handling.

    override fun notifyErrorOccurred(
        errorMessageType: ErrorMessageType?,
        exception: Exception?,
        messageButtonType: MessageButtonType?,
        callback: (() -> Unit)?
    ) = donkeyActivity.notifyErrorOccurred(errorMessageType, exception, messageButtonType, callback)

    // Messages.

    override fun notifyInformationMessage(
        informationMessageType: InformationMessageType,
        parameters: Array<String>,
        messageButtonType: MessageButtonType?,
        callback: (() -> Unit)?
    ) = donkeyActivity.notifyInformationMessage(
        informationMessageType,
        parameters,
        messageButtonType = messageButtonType,
        callback = callback
    )

    // Navigation.

    override fun navigateToAppSettingsPage() =
        donkeyActivity.navigateToAppSettingsPage()

    /**
     * Both arguments are nullable and passed through as they are, so what a null parameters or
     * transitionType means is decided by the activity.
     */
    override fun navigateToAskOrEnablePushPermissionPage(
        parameters: AskOrEnablePushPermissionParameters?,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToAskOrEnablePushPermissionPage(parameters, transitionType)

    /**
     * The intentFlagType argument is forwarded with the others, letting the caller choose the
     * activity's intent flags for the main page.
     */
    override fun navigateToMainPage(
        parameters: MainParameters?,
        transitionType: TransitionType?,
        intentFlagType: IntentFlagType?
    ) = donkeyActivity.navigateToMainPage(parameters, transitionType, intentFlagType)

    override fun navigateToCreateGroupPage() =
        donkeyActivity.navigateToCreateGroupPage()

    override fun navigateToCreateOrEditPostPage(parameters: CreateOrEditPostParameters) =
        donkeyActivity.navigateToCreateOrEditPostPage(parameters)

    override fun navigateToEnterDirectDebitAmountPage(parameters: EnterDirectDebitAmountParameters) =
        donkeyActivity.navigateToEnterDirectDebitAmountPage(parameters)

    override fun navigateToEnterTransactionAmountPage(
        parameters: EnterTransactionAmountParameters?,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToEnterTransactionAmountPage(parameters, transitionType)

    override fun navigateToEventDetailPage(parameters: EventDetailParameters) =
        donkeyActivity.navigateToEventDetailPage(parameters)

    override fun navigateToFullscreenMediaGalleryPage(parameters: FullScreenMediaGalleryParameters) =
        donkeyActivity.navigateToFullscreenMediaGalleryPage(parameters)

    override fun navigateToGivingHistoryPage(
        parameters: GivingHistoryParameters?,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToGivingHistoryPage(parameters, transitionType)

    override fun navigateToGivingInformationPage(
        parameters: GivingInformationParameters?,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToGivingInformationPage(parameters, transitionType)

    override fun navigateToGroupDetailPage(
        parameters: GroupDetailParameters?,
        transitionType: TransitionType?,
        intentFlagType: IntentFlagType?
    ) = donkeyActivity.navigateToGroupDetailPage(parameters, transitionType, intentFlagType)

    /**
     * Unlike most navigation forwarders here, both parameters and transitionType are non-null, so
     * callers must always supply a transition.
     */
    override fun navigateToMoneyTransferPage(
        parameters: MoneyTransferParameters,
        transitionType: TransitionType
    ) = donkeyActivity.navigateToMoneyTransferPage(parameters, transitionType)

    override fun navigateToNotificationCenterPage() =
        donkeyActivity.navigateToNotificationCenterPage()

    override fun navigateToNotificationSettingsPage(transitionType: TransitionType?) =
        donkeyActivity.navigateToNotificationSettingsPage(transitionType)

    override fun navigateToPostDetailPage(
        parameters: PostDetailParameters,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToPostDetailPage(parameters, transitionType)

    override fun navigateToPromotePage(parameters: PromoteParameters) =
        donkeyActivity.navigateToPromotePage(parameters)

    override fun navigateToSearchPage(transitionType: TransitionType?) =
        donkeyActivity.navigateToSearchPage(transitionType)

    override fun navigateToSelectPaymentMethodPage(
        parameters: SelectPaymentMethodParameters?,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToSelectPaymentMethodPage(parameters, transitionType)

    override fun navigateToShowPdfPage(localPdf: LocalPdf) =
        donkeyActivity.navigateToShowPdfPage(localPdf)

    /**
     * The handler is passed through untouched; when and with what value it is invoked is up to the
     * activity's implementation.
     */
    override fun navigateToUpdateAppPage(controllerPreparationHandler: (Any) -> Unit) =
        donkeyActivity.navigateToUpdateAppPage(controllerPreparationHandler)

    /**
     * The user detail page also requires a non-null transitionType, matching the money transfer
     * forwarder rather than the nullable ones.
     */
    override fun navigateToUserDetailPage(
        parameters: UserDetailParameters,
        transitionType: TransitionType
    ) = donkeyActivity.navigateToUserDetailPage(parameters, transitionType)

    override fun navigateToUserProfilePage(transitionType: TransitionType?) =
        donkeyActivity.navigateToUserProfilePage(transitionType)

    override fun navigateToWebPage(
        parameters: WebViewParameters,
        transitionType: TransitionType?
    ) = donkeyActivity.navigateToWebPage(parameters, transitionType)

    override fun navigateToWelcomePage() =
        donkeyActivity.navigateToWelcomePage()

    // Miscellaneous.

    override val isMainPageCreated
        get() = donkeyActivity.isMainPageCreated

    /**
     * A getter rather than a stored value, so each read asks the activity again and reflects its
     * current state instead of a cached one.
     */
    override val isMainPageActive
        get() = donkeyActivity.isMainPageActive

    /**
     * Connection changes observed by a view are reported to the activity, which decides how to
     * react to them.
     */
    override fun notifyInternetConnectionStateChanged(isConnected: Boolean) =
        donkeyActivity.notifyInternetConnectionStateChanged(isConnected)

    override fun cleanUserOrGroupPictureCache() =
        donkeyActivity.cleanUserOrGroupPictureCache()

    /**
     * The id is nullable and forwarded unchanged; the activity decides what a null id cancels.
     */
    override fun cancelPushNotification(id: Int?) =
        donkeyActivity.cancelPushNotification(id)

    override fun cancelAllPushNotifications() =
        donkeyActivity.cancelAllPushNotifications()

    override fun cancelLikePushNotifications(postId: String) =
        donkeyActivity.cancelLikePushNotifications(postId)

    /** @see [DonkeyBaseActivity.cancelCommentPushNotifications] */
    override fun cancelCommentPushNotifications(post: Post, comment: Comment) {
        // Written with a block body instead of an expression body, so this override returns Unit
        // regardless of what the activity method returns.
        donkeyActivity.cancelCommentPushNotifications(post, comment)
    }

    /**
     * The event id, start time and user id are forwarded in the same order as the activity's
     * parameters, so reordering either signature must be done on both sides.
     */
    override fun cancelEventPushNotifications(
        eventId: String,
        eventStart: DateTime,
        userId: String
    ) = donkeyActivity.cancelEventPushNotifications(eventId, eventStart, userId)
}
