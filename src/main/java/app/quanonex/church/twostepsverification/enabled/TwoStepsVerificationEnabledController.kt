package app.quanonex.church.twostepsverification.enabled

import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.SessionRepository

class TwoStepsVerificationEnabledController(
    private val view: TwoStepsVerificationEnabledView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), TwoStepsVerificationEnabledView.Delegate {

    init {
        view.delegate = this
    }

    // Back and close both return to the settings, past the enable and code pages.

    override fun onBackButtonClicked() {
        view.navigateToTwoStepsVerificationSettingsPage()
    }

    override fun onCloseButtonClicked() {
        view.navigateToTwoStepsVerificationSettingsPage()
    }
}
