package app.quanonex.church.twostepsverification.confirm

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isExpiredConfirmationCode
import app.quanonex.church.api.isInvalidConfirmationCode
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isDigitsOnly
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinFlow
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordFlowCallback
import kotlinx.coroutines.Dispatchers

/**
 * Confirms the second step of a sign-in (SIGN_IN) or the switching on of a method (ENABLE). The
 * page that opens this one fills in the type, method, address, password and phone number through
 * its controller preparation handler.
 */
class ConfirmTwoStepsVerificationController(
    private val view: ConfirmTwoStepsVerificationView,
    private val givingRepository: GivingRepository,
    private val userRepository: UserRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    ConfirmTwoStepsVerificationView.DataSource,
    ConfirmTwoStepsVerificationView.Delegate {

    var twoStepsVerificationType: TwoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
    var twoStepsVerificationMethod: MFAMethod = MFAMethod.SMS_MFA
    var emailAddress: String? = null
    /**
     * Kept only in memory. A SIGN_IN code is sent again by signing in again with it.
     */
    var password: String = ""
    var phoneNumber: String = ""
    /**
     * Shown on the main page after a confirmed sign-in, for example "password changed".
     */
    var informationMessageType: InformationMessageType? = null
    /**
     * The PIN flow to continue with after a confirmed sign-in in the forgot-PIN flow.
     */
    var pinFlow: PinFlow? = null

    private var confirmationCode: String = ""

    /**
     * Every assignment redraws the view, so the finish and resend controls follow it.
     */
    override var isLoading: Boolean = false
        private set(value) {
            field = value
            view.notifyDataChanged()
        }

    override var isExpiredConfirmationCode: Boolean = false
        private set

    override var isUnknownConfirmationCode: Boolean = false
        private set

    /**
     * The code must be exactly 6 digits.
     */
    override val isValidConfirmationCode: Boolean
        get() = confirmationCode.length == 6 && confirmationCode.isDigitsOnly()

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Actions

    private fun confirmIfPossible() {
        // Blocks an invalid code and a second request while one is running.
        if (!canContinue()) return
        val confirmationCode = confirmationCode

        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true
            try {
                when (twoStepsVerificationType) {
                    TwoStepsVerificationType.SIGN_IN -> {
                        val emailAddress = emailAddress ?: return@launchWithSupervisorScope
                        sessionRepository.confirmSignIn(emailAddress, confirmationCode)
                        navigateToNextPage()
                    }
                    TwoStepsVerificationType.ENABLE -> {
                        when (twoStepsVerificationMethod) {
                            MFAMethod.SOFTWARE_TOKEN_MFA -> userRepository.confirmSoftwareToken(confirmationCode)
                            MFAMethod.SMS_MFA -> sessionRepository.confirmMFA(confirmationCode)
                        }
                        view.navigateToTwoStepsVerificationEnabledPage()
                    }
                }
            } catch (exception: Exception) {
                handleConfirmationException(exception)
            } finally {
                isLoading = false
            }
        }
    }

    /**
     * An expired or unknown code is shown at the code field; any other failure goes through the
     * shared error handling.
     */
    private fun handleConfirmationException(exception: Exception) {
        val donkeyApiException = exception as? DonkeyApiException
        isExpiredConfirmationCode = donkeyApiException?.isExpiredConfirmationCode() ?: false
        isUnknownConfirmationCode = donkeyApiException?.isInvalidConfirmationCode() ?: false
        if (isExpiredConfirmationCode || isUnknownConfirmationCode) {
            view.notifyDataChanged()
            return
        }
        onErrorOccurred(DonkeyError(exception))
    }

    private fun resendConfirmationCodeIfPossible() {
        if (!canResendConfirmationCode()) return

        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true
            try {
                when (twoStepsVerificationType) {
                    // A new sign-in starts a new second step, which sends a new code.
                    TwoStepsVerificationType.SIGN_IN -> {
                        val emailAddress = emailAddress ?: return@launchWithSupervisorScope
                        sessionRepository.signIn(emailAddress, password)
                    }
                    TwoStepsVerificationType.ENABLE -> sessionRepository.resendMFAConfirmationCode()
                }
                isExpiredConfirmationCode = false
                isUnknownConfirmationCode = false
                view.notifyInformationMessage(InformationMessageType.MFA_CONFIRMATION_CODE_SEND_AGAIN, emptyArray())
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            } finally {
                isLoading = false
            }
        }
    }

    // endregion

    // region Navigation

    /**
     * A pending PIN flow comes first, then the main page, or the push permission page when
     * notifications are not allowed yet.
     */
    private fun navigateToNextPage() {
        val pinFlow = pinFlow ?: givingRepository.forgotPinFlow?.pinFlow
        when {
            pinFlow != null -> view.navigateToPinPage(ChoosePasswordFlowCallback(pinFlow, 1))

            // The task is cleared, so back from the main page cannot return to the sign-in pages.
            view.hasPermission(AndroidPermission.POST_NOTIFICATIONS) -> view.navigateToMainPage(
                MainParameters(informationMessageType = informationMessageType),
                TransitionType.NONE,
                IntentFlagType.CLEAR_TASK_AND_NEW_TASK
            )

            else -> view.navigateToAskOrEnablePushPermissionPage(
                AskOrEnablePushPermissionParameters(pageToReturnTo = Page.MAIN),
                TransitionType.MODAL_PUSH
            )
        }
    }

    // endregion

    // region ConfirmTwoStepsVerificationView.DataSource

    override fun canContinue(): Boolean = isValidConfirmationCode && !isLoading

    override fun canResendConfirmationCode(): Boolean = !isLoading

    override fun phoneNumber(): String = phoneNumber

    override fun twoStepsVerificationMethod(): MFAMethod = twoStepsVerificationMethod

    override fun twoStepsVerificationType(): TwoStepsVerificationType = twoStepsVerificationType

    // endregion

    // region ConfirmTwoStepsVerificationView.Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onConfirmationCodeChanged(confirmationCode: String) {
        // Typing clears the expired and unknown markers, so their error goes away at once.
        this.confirmationCode = confirmationCode.trim()
        isExpiredConfirmationCode = false
        isUnknownConfirmationCode = false
        view.notifyDataChanged()
    }

    override fun onFinishButtonClicked() {
        confirmIfPossible()
    }

    override fun onSendConfirmationCodeAgainButtonClicked() {
        resendConfirmationCodeIfPossible()
    }

    // endregion

    // region DonkeyController

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        bundle.getString(KEY_TYPE)?.let { twoStepsVerificationType = TwoStepsVerificationType.valueOf(it) }
        bundle.getString(KEY_METHOD)?.let { twoStepsVerificationMethod = MFAMethod.valueOf(it) }
        emailAddress = bundle.getString(KEY_EMAIL_ADDRESS)
        phoneNumber = bundle.getString(KEY_PHONE_NUMBER) ?: ""
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val bundle = state.bundle
        bundle.putString(KEY_TYPE, twoStepsVerificationType.name)
        bundle.putString(KEY_METHOD, twoStepsVerificationMethod.name)
        bundle.putString(KEY_EMAIL_ADDRESS, emailAddress)
        bundle.putString(KEY_PHONE_NUMBER, phoneNumber)
    }

    // endregion

    companion object {

        private const val KEY_TYPE = "twoStepsVerificationType"
        private const val KEY_METHOD = "twoStepsVerificationMethod"
        private const val KEY_EMAIL_ADDRESS = "emailAddress"
        private const val KEY_PHONE_NUMBER = "phoneNumber"

        /**
         * Hands the pending PIN flow to the PIN page's controller.
         */
        @JvmStatic
        fun applyPinFlow(pinFlow: PinFlow, controller: Any) {
            (controller as PinController).pinFlow = pinFlow
        }
    }
}
