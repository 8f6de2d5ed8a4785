package app.quanonex.church.welcome

import app.quanonex.church.donkey.DonkeyView

/**
 * The signed-out start screen. It only reports the user's choices to its Delegate.
 */
interface WelcomeView : DonkeyView {

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateToEnterEmailPage()
    /**
     * Opens the main page and closes this screen, for a session that already exists.
     */
    fun navigateToMainPage()
    fun navigateBack()

    /**
     * The screen shows no state of its controller.
     */
    interface DataSource

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onTermsAndConditionsClicked()
    }
}
