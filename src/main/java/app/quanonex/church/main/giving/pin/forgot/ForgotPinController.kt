/*
 * Asks an already signed-in user for their account password to recover a forgotten PIN. It then
 * routes on to setting a new PIN, a two-step sign-in check, or a forgot-password email. Password
 * edits are stored and the view is told to refresh. Continue and forgot-password taps launch
 * main-thread coroutines that set isLoading around a SessionRepository call and report any
 * exception through onErrorOccurred. Before leaving, it may record a ForgotPinFlow in
 * GivingRepository naming the branch taken. The companion functions copy its pinFlow, delegate,
 * email and password into the next page's controller.
 */
package app.quanonex.church.main.giving.pin.forgot

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.ForgotPinFlow
import app.quanonex.church.model.ForgotPinFlowType
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

class ForgotPinController : DonkeyController, ForgotPinView.DataSource, ForgotPinView.Delegate {

    private val view: ForgotPinView
    var pinControllerDelegate: PinController.Delegate? = null
    var pinFlow: PinFlow = PinFlow()
    /**
     * Survives a failed attempt, and configureConfirmTwoStepsVerification copies it to the
     * two-step verification controller.
     */
    private var password: String = ""
    private var isLoading: Boolean = false

    private val signedInUser: SignedInUser? get() = sessionRepository.signedInUser
    private val emailAddress: String? get() = signedInUser?.emailAddress
    /**
     * Rejects a second tap while a request runs, and needs a password with at least one
     * non-whitespace character: "   " gives false.
     */
    private val canContinue: Boolean get() = password.isNotBlank() && !isLoading
    private val canSendForgotPasswordEmail: Boolean get() = !isLoading

    private val givingRepository: GivingRepository

    constructor(view: ForgotPinView, givingRepository: GivingRepository, sessionRepository: SessionRepository) : super(view, sessionRepository) {
        this.view = view
        this.givingRepository = givingRepository
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewResume() {
        super.onViewResume()

        // Drops any recovery flow recorded before this page was left, so coming back here starts
        // with no ForgotPinFlow set.
        givingRepository.forgotPinFlow = null
    }

    //
    // ForgotPinView.DataSource
    //
    override fun canContinue(): Boolean {
        return canContinue
    }

    override fun canSendForgotPasswordEmail(): Boolean {
        return canSendForgotPasswordEmail
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    //
    // ForgotPinView.Delegate
    //
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        signInIfPossible()
    }

    override fun onForgotPasswordButtonClicked() {
        sendForgotPasswordEmailIfPossible()
    }

    override fun onPasswordChanged(password: String) {
        this.password = password
        view.notifyDataChanged()
    }

    //
    // Private
    //
    private fun navigateToConfirmTwoStepsVerificationPage() {
        val emailAddress = emailAddress ?: return
        val mfaMethod = sessionRepository.mfaMethod ?: return
        val mfaPhoneNumber = sessionRepository.mfaPhoneNumber ?: ""
        // For SMS a phone number is required, and a blank one stops here without navigating. A
        // missing email or MFA method also returns quietly, after navigateToNextPage has already
        // stored the flow.
        if (mfaMethod == MFAMethod.SMS_MFA && mfaPhoneNumber.isBlank()) return
        view.navigateToConfirmTwoStepsVerificationPage(
            ForgotPinDispatchFunction(emailAddress, this, mfaMethod, mfaPhoneNumber, 0)
        )
    }

    private fun navigateToForgotPasswordEmailPage() {
        view.navigateToForgotPasswordEmailPage(ForgotPinControllerFunction(this, 1))
    }

    private fun navigateToNextPage() {
        // When the session needs its sign-in confirmed, the FORGOT_PIN flow is stored before the
        // two-step page is shown; otherwise the PIN page opens directly with no flow stored.
        if (sessionRepository.mustConfirmSignIn) {
            givingRepository.forgotPinFlow = ForgotPinFlow(type = ForgotPinFlowType.FORGOT_PIN, pinFlow = pinFlow)
            navigateToConfirmTwoStepsVerificationPage()
        } else {
            navigateToPinPage()
        }
    }

    private fun navigateToPinPage() {
        view.navigateToPinPage(ForgotPinControllerFunction(this, 0))
    }

    private fun sendForgotPasswordEmailIfPossible() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The guards run inside the coroutine when it starts, so a tap made while a request is
            // in progress is dropped.
            if (!canSendForgotPasswordEmail) return@launchWithSupervisorScope
            val emailAddress = emailAddress ?: return@launchWithSupervisorScope
            setLoading(true)
            try {
                sessionRepository.sendForgotPasswordEmail(emailAddress)
                // Recorded only after the email was sent without throwing, marking that both the
                // PIN and the password are being recovered.
                givingRepository.forgotPinFlow = ForgotPinFlow(type = ForgotPinFlowType.FORGOT_PIN_AND_FORGOT_PASSWORD, pinFlow = pinFlow)
                navigateToForgotPasswordEmailPage()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            // Reached after success and after a caught exception alike, so loading ends either
            // way.
            setLoading(false)
        }
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }

    private fun signInIfPossible() {
        launchWithSupervisorScope(Dispatchers.Main) {
            if (!canContinue) return@launchWithSupervisorScope
            val emailAddress = emailAddress ?: return@launchWithSupervisorScope
            setLoading(true)
            try {
                // A failed sign-in throws, is caught below, and leaves the user on this page with
                // the entered password still held.
                sessionRepository.signIn(emailAddress, password)
                navigateToNextPage()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            setLoading(false)
        }
    }

    companion object {
        @JvmStatic
        fun onPinControllerCreated(forgotPinController: ForgotPinController, controller: Any) {
            // The cast throws ClassCastException for any other controller type; the PIN page gets
            // the same delegate and pinFlow this screen was given.
            controller as PinController
            controller.delegate = forgotPinController.pinControllerDelegate
            controller.pinFlow = forgotPinController.pinFlow
        }

        @JvmStatic
        fun onEnterPasswordControllerCreated(forgotPinController: ForgotPinController, controller: Any) {
            controller as ForgotPasswordEmailController
            controller.emailAddress = forgotPinController.emailAddress
        }

        /**
         * Sets up the two-step page as a sign-in check, using the email passed in and the password
         * typed here, and carries the pinFlow forward.
         */
        @JvmStatic
        fun configureConfirmTwoStepsVerification(
            emailAddress: String,
            forgotPinController: ForgotPinController,
            mfaMethod: MFAMethod,
            phoneNumber: String,
            controller: Any,
        ) {
            controller as ConfirmTwoStepsVerificationController
            controller.twoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
            controller.emailAddress = emailAddress
            controller.password = forgotPinController.password
            controller.twoStepsVerificationMethod = mfaMethod
            controller.phoneNumber = phoneNumber
            controller.pinFlow = forgotPinController.pinFlow
        }
    }
}
