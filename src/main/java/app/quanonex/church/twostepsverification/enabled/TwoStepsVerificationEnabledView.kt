package app.quanonex.church.twostepsverification.enabled

import app.quanonex.church.donkey.DonkeyView

/**
 * Tells the user that two-step verification is on, then returns to its settings.
 */
interface TwoStepsVerificationEnabledView : DonkeyView {

    var delegate: Delegate

    fun navigateToTwoStepsVerificationSettingsPage()

    interface Delegate {
        fun onBackButtonClicked()
        fun onCloseButtonClicked()
    }
}
