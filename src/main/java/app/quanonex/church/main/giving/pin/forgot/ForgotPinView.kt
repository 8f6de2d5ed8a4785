/*
 * Contract for the forgotten PIN page, where a password is typed: the view reads button and
 * loading state from DataSource and reports edits and taps to Delegate. Each of the three forward
 * navigate methods hands the next page's controller, typed as Any, to a preparation handler.
 */
package app.quanonex.church.main.giving.pin.forgot

import app.quanonex.church.donkey.DonkeyView

interface ForgotPinView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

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

    fun navigateBack()

    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit)

    fun navigateToForgotPasswordEmailPage(controllerPreparationHandler: (Any) -> Unit)

    fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit)

}
