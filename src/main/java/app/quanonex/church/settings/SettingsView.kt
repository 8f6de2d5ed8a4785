/*
 * Contract between the settings screen and its controller: the view exposes navigation calls,
 * reports taps through Delegate and asks DataSource for the app type and which items to show.
 */
package app.quanonex.church.settings

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.AppType

interface SettingsView : DonkeyView {

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateToGivingSettingsPage()
    fun navigateToInformationPage()
    fun navigateToMyAccountPage()
    fun navigateBack()

    interface DataSource {
        fun appType(): AppType
        fun canSeeGivingSettings(): Boolean
        fun canSeeNotificationSettings(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onMyAccountButtonClicked()
        fun onInformationButtonClicked()
        fun onNotificationSettingsButtonClicked()
        fun onGivingSettingsButtonClicked()
    }
}
