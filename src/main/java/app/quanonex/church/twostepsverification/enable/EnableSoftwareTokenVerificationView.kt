package app.quanonex.church.twostepsverification.enable

import app.quanonex.church.donkey.DonkeyView

/**
 * Shows the secret to enter in an authenticator app; verifying leads to the code page.
 */
interface EnableSoftwareTokenVerificationView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()
    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit)

    interface DataSource {
        fun canContinue(): Boolean
        fun isLoading(): Boolean
        /**
         * Null until the secret has been fetched.
         */
        fun secretCode(): String?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onVerifyButtonClicked()
    }
}
