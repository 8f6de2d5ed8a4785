package app.quanonex.church.signin.choosepassword

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PasswordValidationError

/**
 * Chooses a password at sign-up, or a new one after a forgotten password.
 */
interface ChoosePasswordView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * The code and address of a reset link the screen was opened with; null when there is none.
     */
    val confirmationCode: String?
    val email: String?

    fun navigateBack()
    fun navigateToConfirmAccountPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit)

    /**
     * NORMAL is sign-up. FORGOT_PASSWORD comes from a reset link that carries the code;
     * FORGOT_PASSWORD_WITH_CONFIRMATION_CODE lets the user type the code from the e-mail.
     */
    enum class ChoosePasswordFlow {
        NORMAL,
        FORGOT_PASSWORD,
        FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
    }

    interface DataSource {
        fun canContinue(): Boolean
        fun choosePasswordFlow(): ChoosePasswordFlow
        fun hasEqualPasswords(): Boolean
        fun isExpiredConfirmationCode(): Boolean
        fun isLoading(): Boolean
        fun isUnknownConfirmationCode(): Boolean
        fun isValidConfirmationCode(): Boolean
        fun passwordValidationError(): PasswordValidationError
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onConfirmationCodeChanged(confirmationCode: String)
        fun onContinueButtonClicked()
        fun onPasswordChanged(password: String)
        fun onRepeatPasswordChanged(password: String)
    }
}
