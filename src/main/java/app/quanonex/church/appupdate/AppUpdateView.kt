package app.quanonex.church.appupdate

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.repository.AppInfoRepository

/**
 * Asks the user to update the app, or tells them the OS is too old for it.
 */
interface AppUpdateView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    /**
     * Opens the page that explains why the OS must be updated.
     */
    fun navigateToOSUpdateInformationPage()

    interface DataSource {
        fun appStatus(): AppInfoRepository.AppStatus
        /**
         * Only an update that is not required can be put off.
         */
        fun canClose(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onPrimaryButtonClicked()
        fun onSecondaryButtonClicked()
    }
}
