/*
 * The view reads from its DataSource whether it may continue, whether the forgotten-password
 * e-mail may be sent and whether a request is running. It forwards the typed password and its
 * clicks to the Delegate, which navigates to two-step confirmation, profile creation or the
 * forgotten-password e-mail page.
 */
package app.quanonex.church.signin.enterpassword

import app.quanonex.church.donkey.DonkeyView

/**
 * Signs in a known e-mail address with its password, or asks for a forgotten-password e-mail.
 */
interface EnterPasswordView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToCreateProfilePage()
    fun navigateToForgotPasswordEmailPage(controllerPreparationHandler: (Any) -> Unit)

    interface DataSource {
        fun canContinue(): Boolean
        fun canSendForgotPasswordEmail(): Boolean
        fun isLoading(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onContinueButtonClicked()
        fun onForgotPasswordButtonClicked()
        fun onPasswordChanged(password: String)
    }
}
