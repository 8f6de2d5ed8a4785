package app.quanonex.church.signin.enteremail

import app.quanonex.church.donkey.DonkeyView

/**
 * Prompts for the e-mail address; the controller checks it and chooses the next page.
 */
interface EnterEmailView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    /**
     * Each handler receives the next page's controller as Any, so the caller casts it.
     */
    fun navigateToChoosePasswordPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToConfirmAccountPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit)

    interface DataSource {
        fun canContinue(): Boolean
        fun isLoading(): Boolean
        fun isUnknownEmailAddress(): Boolean
        fun isValidEmailAddress(): Boolean
        fun isValidHostname(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onEmailAddressChanged(emailAddress: String)
    }
}
