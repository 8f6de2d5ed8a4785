/*
 * Ties a DonkeyView's lifecycle to EventBus subscription, session observation, connectivity
 * monitoring and a main-thread coroutine scope. Creation sets the monitor's delegate, appear and
 * disappear start and stop monitoring, resume and pause add and remove the EventBus subscription
 * and session observer, and destroy cancels the scope and stops observing the view. DonkeyError
 * events either open the update page or reach the view as an error. A picked photo can also be
 * turned into full-size and thumbnail files, with the picture cache cleaned afterwards.
 */
package app.quanonex.church.donkey

import android.net.Uri
import androidx.lifecycle.Lifecycle
import app.quanonex.church.api.BadRequestException
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isUnsupportedAppVersion
import app.quanonex.church.api.isUnsupportedOSVersion
import app.quanonex.church.appupdate.AppUpdateController
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.InternetConnectionMonitor
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.eventbus.registerSubscriberIfPossible
import app.quanonex.church.common.extension.eventbus.unRegisterSubscriberIfPossible
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.observe
import app.quanonex.church.common.ui.stopObserving
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.SessionRepository
import app.ui.listeners2.ViewCallbackDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

open class DonkeyController(
    private val view: DonkeyView,
    val sessionRepository: SessionRepository,
    private val internetConnectionMonitor: InternetConnectionMonitor = InternetConnectionMonitor(),
) : ViewLifecycleObserver,
    InternetConnectionMonitor.Delegate,
    SessionRepository.Observer,
    CoroutineScope by MainScope() {

    init {
        // Paired with stopObserving in onViewDestroy.
        observe(view)
    }

    private fun navigateToAppUpdatePage(exception: DonkeyApiException) {
        // The failing exception goes with the dispatcher, and applyAppUpdateStatus below turns it
        // into the status the update page's controller is given.
        view.navigateToUpdateAppPage(ViewCallbackDispatcher(exception, 18)::invoke)
    }

    private fun refreshSignedInUser() {
        launchWithSupervisorScope(Dispatchers.Main) {
            sessionRepository.refreshSignedInUser()
        }
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        super.onAccessTokenUpdated(accessToken)
    }

    override fun onAccountDeleted() {
        super.onAccountDeleted()
    }

    open fun onApplicationEnteredForeground() {
        refreshSignedInUser()
    }

    @Subscribe(sticky = true)
    fun onApplicationLifecycleEvent(event: Lifecycle.Event) {
        // Consume the sticky event so it is not delivered again
        EventBus.getDefault().removeStickyEvent(Lifecycle.Event::class.java)
        // Every lifecycle event is consumed, but only ON_START refreshes the user. Because the
        // subscription is sticky, the last event posted before registration is still delivered on
        // resume.
        if (event == Lifecycle.Event.ON_START) onApplicationEnteredForeground()
    }

    @Subscribe
    fun onErrorOccurred(donkeyError: DonkeyError) {
        val exception = donkeyError.exception
        val errorMessageType = donkeyError.errorMessageType
        when {
            // An unsupported app or OS version is not shown as an error. For example, an
            // unsupported OS leads to OS_UPDATE_REQUIRED on the update page.
            exception is BadRequestException
                && (exception.isUnsupportedAppVersion() || exception.isUnsupportedOSVersion()) -> {
                navigateToAppUpdatePage(exception)
                // Returning here means the view gets neither the error notice nor
                // notifyDataChanged.
                return
            }
        }
        // All other errors, including exceptions that are not BadRequestException, reach the view,
        // which is then told to refresh its data.
        view.notifyErrorOccurred(errorMessageType, exception)
        view.notifyDataChanged()
    }

    override fun onInternetConnectionChanged(isConnected: Boolean) {
        view.notifyInternetConnectionStateChanged(isConnected)
    }

    override fun onSessionInvalidated() {
        // Pending push notifications are cleared before the view is told the session is gone.
        view.cancelAllPushNotifications()
        view.notifySessionInvalidated()
    }

    override fun onSignedInUserUpdated(user: SignedInUser) {
        view.notifyDataChanged()
    }

    override fun onSignedOut() {
        super.onSignedOut()
    }

    override fun onViewAppear() {
        super.onViewAppear()
        internetConnectionMonitor.startMonitoring()
    }

    override fun onViewCreate() {
        super.onViewCreate()
        registerSubscriberIfPossible()
        // Set once at creation, so connection changes reach onInternetConnectionChanged only while
        // monitoring runs between appear and disappear.
        internetConnectionMonitor.delegate = this
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // For a DonkeyBaseView, monitoring is also stopped here by going through onViewDisappear.
        if (view is DonkeyBaseView) onViewDisappear()
        unRegisterSubscriberIfPossible()
        // Cancels the MainScope, so pending work such as a user refresh or photo conversion
        // launched from this controller stops.
        coroutineContext.cancel()
        stopObserving(view)
    }

    override fun onViewDisappear() {
        super.onViewDisappear()
        internetConnectionMonitor.stopMonitoring()
    }

    override fun onViewPause() {
        super.onViewPause()
        unRegisterSubscriberIfPossible()
        // Mirrors onViewResume, so EventBus errors and session changes are handled only while the
        // view is resumed.
        sessionRepository.removeObserver(this)
    }

    override fun onViewRestore(bundle: BetterBundle) {
        super.onViewRestore(bundle)
    }

    override fun onViewResume() {
        super.onViewResume()
        registerSubscriberIfPossible()
        sessionRepository.addObserver(this)
    }

    override fun onViewSave(bundle: BetterBundle) {
        super.onViewSave(bundle)
    }

    /**
     * Files are made only when both inputs are non-null; otherwise block gets null. Any exception
     * from either conversion or from block itself is caught. The picture cache is cleaned on
     * success, on cancellation (rethrown so it still propagates) and on failure. A failure first
     * calls onFailed and then goes through onErrorOccurred, so the view still shows it.
     */
    suspend fun photoToFullSizeAndThumbnailFile(localImage: LocalImage?, croppedImage: Uri?, onFailed: ((Exception) -> Unit)? = null,
                                                block: suspend  ((Files?) -> Unit)) {
        try {
            if (localImage != null && croppedImage != null) {
                val fullSize = view.photoToFile(localImage, croppedImage)
                val thumbnail = view.photoToThumbnailFile(localImage, croppedImage)

                block(Files(fullSize, thumbnail))
                view.cleanUserOrGroupPictureCache()
            } else {
                block(null)
            }
        } catch (e: CancellationException) {
            view.cleanUserOrGroupPictureCache()
            throw e
        } catch (e: Exception) {
            view.cleanUserOrGroupPictureCache()
            onFailed?.invoke(e)
            onErrorOccurred(DonkeyError(e))
        }
    }

    /**
     * Takes non-null inputs, so block always receives Files unless a conversion fails, and runs
     * the conversion on Main without suspending the caller.
     */
    fun photoToFullSizeAndThumbnailFileAsync(localImage: LocalImage, croppedImage: Uri, onFailed: ((Exception) -> Unit)? = null,
                                             block: suspend  ((Files?) -> Unit)) {
        launchWithSupervisorScope(Dispatchers.Main) {
            photoToFullSizeAndThumbnailFile(localImage, croppedImage, onFailed, block)
        }
    }

    /**
     * Holds the pair of files passed to block, the full-size file first.
     */
    data class Files(val fullSize: File, val thumbnail: File)

    companion object {
        /**
         * The update page's controller gets the status the failed call reported, handed in by
         * [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun applyAppUpdateStatus(exception: DonkeyApiException, controller: Any?) {
            (controller as AppUpdateController).setAppStatus(
                if (exception.isUnsupportedOSVersion()) AppInfoRepository.AppStatus.OS_UPDATE_REQUIRED
                else AppInfoRepository.AppStatus.APP_UPDATE_REQUIRED
            )
        }
    }
}
