package app.quanonex.church.signin.forgotpasswordemail

import app.quanonex.church.donkey.DonkeyView

/**
 * Tells the user a forgotten-password e-mail was sent and leads on to choosing a new password.
 */
interface ForgotPasswordEmailView : DonkeyView {

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateBack()
    fun navigateToChoosePasswordPage(controllerPreparationHandler: (Any) -> Unit)
    fun openMailApp()

    interface DataSource {
        fun canSendForgotPasswordEmailAgain(): Boolean
        fun emailAddress(): String?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChooseNewPasswordButtonClicked()
        fun onOpenMyInBoxButtonClicked()
        fun onSendForgotPasswordEmailAgainButtonClicked()
    }
}
