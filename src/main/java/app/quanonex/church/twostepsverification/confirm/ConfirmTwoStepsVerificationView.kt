/*
 * Contract between the code page and its controller. The view reads the code's validity, expiry
 * and unknown flags, the loading state, the phone number, the method and the type from its
 * DataSource, and it reports typing and clicks to its Delegate.
 */
package app.quanonex.church.twostepsverification.confirm

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.MFAMethod

/**
 * Asks for the code of the second step, sent by SMS or shown in an authenticator app.
 */
interface ConfirmTwoStepsVerificationView : DonkeyView {

    var delegate: Delegate
    var dataSource: DataSource

    fun navigateBack()
    /**
     * Opened after a confirmed sign-in when a PIN flow is pending.
     */
    fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToTwoStepsVerificationEnabledPage()

    interface DataSource {
        val isExpiredConfirmationCode: Boolean
        val isLoading: Boolean
        val isUnknownConfirmationCode: Boolean
        val isValidConfirmationCode: Boolean

        // In the controller, canContinue needs a valid code and no running request, while
        // canResendConfirmationCode needs only no running request.
        fun canContinue(): Boolean
        fun canResendConfirmationCode(): Boolean
        fun phoneNumber(): String
        fun twoStepsVerificationMethod(): MFAMethod
        fun twoStepsVerificationType(): TwoStepsVerificationType
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onConfirmationCodeChanged(confirmationCode: String)
        fun onFinishButtonClicked()
        fun onSendConfirmationCodeAgainButtonClicked()
    }
}
