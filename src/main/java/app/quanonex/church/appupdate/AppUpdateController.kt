package app.quanonex.church.appupdate

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.observe
import app.quanonex.church.common.ui.stopObserving
import app.quanonex.church.repository.AppInfoRepository
import app.quanonex.church.repository.AppInfoRepository.AppStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Needs no session: the page is also shown when the backend refuses this app or OS version.
 */
class AppUpdateController(
    private val view: AppUpdateView,
    private val appInfoRepository: AppInfoRepository
) : ViewLifecycleObserver,
    CoroutineScope by MainScope(),
    AppUpdateView.DataSource,
    AppUpdateView.Delegate {

    private var appStatus: AppStatus = appInfoRepository.getAppStatus()

    init {
        view.dataSource = this
        view.delegate = this
        observe(view)
    }

    /**
     * Set by the page that opens this one, before the view is created.
     */
    fun setAppStatus(appStatus: AppStatus) {
        this.appStatus = appStatus
        view.notifyDataChanged()
    }

    /**
     * The store address comes with the app info; when the page was opened because the backend
     * refused this version, that info is fetched first.
     */
    private fun openStorePage() {
        launchWithSupervisorScope(Dispatchers.Main) {
            if (appInfoRepository.appInfo == null) {
                appInfoRepository.getAppInfo()
            }
            appInfoRepository.appInfo?.playStoreUrl?.let { view.openUrl(it) }
        }
    }

    // DataSource

    override fun appStatus(): AppStatus = appStatus

    override fun canClose(): Boolean =
        appStatus != AppStatus.APP_UPDATE_REQUIRED && appStatus != AppStatus.OS_UPDATE_REQUIRED

    // Delegate

    override fun onBackButtonClicked() {
        if (canClose()) view.navigateBack()
    }

    override fun onPrimaryButtonClicked() {
        when (appStatus) {
            AppStatus.OS_UPDATE_REQUIRED -> view.navigateToOSUpdateInformationPage()
            else -> openStorePage()
        }
    }

    override fun onSecondaryButtonClicked() {
        if (canClose()) view.navigateBack()
    }

    // ViewLifecycleObserver

    /**
     * An available update is shown once per version; a required one every time.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        if (appStatus == AppStatus.APP_UPDATE_AVAILABLE) {
            appInfoRepository.updateLatestDisplayedAppVersion()
        }
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        stopObserving(view)
        cancel()
    }
}
