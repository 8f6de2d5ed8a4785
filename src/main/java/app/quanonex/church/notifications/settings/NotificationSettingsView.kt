/*
 * The settings screen contract: the view reads isLoading and the rows from dataSource, and reports
 * back taps, switch changes and refreshes to delegate.
 */
package app.quanonex.church.notifications.settings

import app.quanonex.church.donkey.DonkeyView

interface NotificationSettingsView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        val isLoading: Boolean

        fun viewModels(): List<NotificationSettingViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onIsEnabledUpdated(viewModel: NotificationSettingViewModel, isEnabled: Boolean)
        fun onRefresh()
    }
}
