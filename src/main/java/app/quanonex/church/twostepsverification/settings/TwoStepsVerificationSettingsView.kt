package app.quanonex.church.twostepsverification.settings

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.twostepsverification.ConfirmActionViewModel

/**
 * Shows which second-step methods are on and lets the user switch the authenticator app on, or
 * switch a method off.
 */
interface TwoStepsVerificationSettingsView : DonkeyView {

    var delegate: Delegate
    var dataSource: DataSource

    /**
     * Suspends until the user answers the confirm sheet; true means go ahead.
     */
    suspend fun confirmAction(viewModel: ConfirmActionViewModel): Boolean
    fun navigateBack()
    fun navigateToEnableSoftwareTokenPage()

    interface DataSource {
        fun isLoading(): Boolean
        fun isSMSMethodEnabled(): Boolean
        fun isSoftwareTokenMethodEnabled(): Boolean
        fun phoneNumber(): String?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDisableSMSButtonClicked()
        fun onDisableSoftwareTokenButtonClicked()
        fun onEnableSoftwareTokenButtonClicked()
    }
}
