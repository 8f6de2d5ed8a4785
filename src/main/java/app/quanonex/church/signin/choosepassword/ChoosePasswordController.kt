/*
 * Drives a screen where the user picks a password, either to sign up (NORMAL) or to set a new one
 * with a six-digit confirmation code (the two forgot-password flows). Each text edit updates a
 * private field and asks the view to redraw. The view then reads derived state, such as whether
 * Continue is allowed, password errors and code errors, back through the DataSource overrides.
 * Continue starts one coroutine on Main that wraps the repository calls in setLoading(true/false)
 * and then routes to the next page. Email, code and flow survive view save and restore through the
 * bundle, with the flow stored as Moshi JSON.
 */
package app.quanonex.church.signin.choosepassword

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isExpiredConfirmationCode
import app.quanonex.church.api.isInvalidConfirmationCode
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.implies
import app.quanonex.church.common.extension.core.isDigitsOnly
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType.CLEAR_TASK_AND_NEW_TASK
import app.quanonex.church.common.ui.transition.TransitionType.MODAL_PUSH
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType.EXPIRED_CONFIRMATION_CODE
import app.quanonex.church.donkey.ErrorMessageType.EXPIRED_FORGOT_PASSWORD_REQUEST
import app.quanonex.church.donkey.ErrorMessageType.INVALID_CONFIRMATION_CODE
import app.quanonex.church.donkey.InformationMessageType.FORGOT_PASSWORD_EMAIL_SEND_AGAIN
import app.quanonex.church.donkey.InformationMessageType.PASSWORD_SUCCESSFULLY_CHANGED
import app.quanonex.church.donkey.MessageButtonType
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.ForgotPinFlowType.FORGOT_PIN_AND_FORGOT_PASSWORD
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.Page
import app.quanonex.church.model.PasswordValidationError
import app.quanonex.church.model.PasswordValidationError.NONE
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.model.PinFlow
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
import app.quanonex.church.signin.choosepassword.ChoosePasswordView.ChoosePasswordFlow.NORMAL
import app.quanonex.church.signin.confirmaccount.ConfirmAccountController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType.SIGN_IN
import kotlinx.coroutines.Dispatchers

/**
 * Acts as both DataSource and Delegate of its own view, so the view's callbacks and its reads of
 * state all land on this instance.
 */
class ChoosePasswordController(
    private val view: ChoosePasswordView,
    private val passwordValidator: PasswordValidator,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,

    ): DonkeyController(view, sessionRepository), ChoosePasswordView.DataSource, ChoosePasswordView.Delegate {

    /**
     * Starts empty; it is filled by init, by restore or by whoever sets this public property, and
     * it is passed to every repository call below.
     */
    var emailAddress: String = ""
    /**
     * NORMAL sends Continue to signUp, while FORGOT_PASSWORD and
     * FORGOT_PASSWORD_WITH_CONFIRMATION_CODE send it to confirmNewPasswordAndLogin.
     */
    var choosePasswordFlow = NORMAL
    private var confirmationCode: String? = null
    /**
     * Set only from an API error in handleNewPasswordOrLoginException, and cleared again on any
     * edit of the code.
     */
    private var isExpiredConfirmationCode = false
    private var isLoading = false
    private var isUnknownConfirmationCode = false
    private var password = ""
    private var repeatPassword = ""

    init {
        // Registered before anything else so the view can read state and report events as soon as
        // this controller exists.
        view.dataSource = this
        view.delegate = this
        val givenConfirmationCode = view.confirmationCode
        val givenEmail = view.email
        // Both values are needed; if either is null, email and flow keep their defaults.
        if (givenConfirmationCode != null && givenEmail != null) {
            confirmationCode = givenConfirmationCode
            emailAddress = givenEmail
            choosePasswordFlow = FORGOT_PASSWORD
        }
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onConfirmationCodeChanged(confirmationCode: String) {
        // Resets the server-reported code errors as soon as the user types, so an old error does
        // not stay on screen for a new code.
        isExpiredConfirmationCode = false
        isUnknownConfirmationCode = false
        this.confirmationCode = confirmationCode
        view.notifyDataChanged()
    }

    override fun onContinueButtonClicked() {
        continueIfPossible()
    }

    override fun onPasswordChanged(password: String) {
        this.password = password
        view.notifyDataChanged()
    }

    override fun onRepeatPasswordChanged(password: String) {
        this.repeatPassword = password
        view.notifyDataChanged()
    }

    /**
     * A missing key restores email as an empty string and code as null. A key that is present but
     * holds null throws, so only keys written by onViewSave are expected.
     */
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        val restoredEmailAddress = if (bundle.containsKey("emailAddress")) {
            bundle.getString("emailAddress")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        } else {
            null
        }
        emailAddress = restoredEmailAddress ?: ""
        confirmationCode = if (bundle.containsKey("confirmationCode")) {
            bundle.getString("confirmationCode")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        } else {
            null
        }
        // The flow is stored as JSON
        val flowJson = if (bundle.containsKey("choosePasswordFlow")) bundle.getString("choosePasswordFlow", null) else null
        val restoredFlow = flowJson?.let {
            try {
                moshi.adapter(ChoosePasswordFlow::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                throw exception
            }
        }
        // A missing key, or JSON that decodes to null, falls back to NORMAL.
        choosePasswordFlow = restoredFlow ?: NORMAL
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.bundle.putString("emailAddress", emailAddress)
        val confirmationCode = confirmationCode
        if (confirmationCode == null) {
            // The key is removed rather than left in place, so a null code restores as null and
            // not as an older value.
            state.bundle.remove("confirmationCode")
        } else {
            state.bundle.putString("confirmationCode", confirmationCode)
        }
        state.bundle.putString("choosePasswordFlow", moshi.adapter(ChoosePasswordFlow::class.java).toJson(choosePasswordFlow))
    }

    /**
     * These overrides forward to computed properties, so every read re-runs the checks, including
     * the call to the password validator.
     */
    override fun canContinue() = canContinue

    override fun choosePasswordFlow() = choosePasswordFlow

    override fun hasEqualPasswords() = hasEqualPasswords

    override fun isExpiredConfirmationCode() = isExpiredConfirmationCode

    override fun isLoading() = isLoading

    override fun isUnknownConfirmationCode() = isUnknownConfirmationCode

    override fun isValidConfirmationCode() = hasValidConfirmationCode

    override fun passwordValidationError() = passwordValidationError

    private val canContinue: Boolean
        get() = (isNewPasswordFlow() implies hasValidConfirmationCode) && hasValidPassword && hasEqualPasswords && !isLoading

    private val hasEqualPasswords: Boolean
        get() = password == repeatPassword

    private val hasValidConfirmationCode: Boolean
        get() {
            val confirmationCode = confirmationCode ?: return false
            // For example, "123456" passes, while "12345" fails on length alone and null fails at
            // once.
            return confirmationCode.length == 6 && confirmationCode.isDigitsOnly()
        }

    private val hasValidPassword: Boolean
        get() = passwordValidationError == NONE

    private val passwordValidationError: PasswordValidationError
        get() = passwordValidator.validate(password)

    private fun confirmNewPasswordAndLogin() {
        // Both calls run in order inside one try, so signIn is attempted only after the new
        // password is accepted, and a failure in either goes to the same handler.
        // setLoading(false) runs after both success and a handled failure.
        launchWithSupervisorScope(Dispatchers.Main) {
            setLoading(true)
            try {
                sessionRepository.confirmNewPassword(confirmationCode!!, emailAddress, password)
                sessionRepository.signIn(emailAddress, password)
                navigateToNextPage()
            } catch (exception: Exception) {
                handleNewPasswordOrLoginException(exception)
            }
            setLoading(false)
        }
    }

    private fun continueIfPossible() {
        // Repeats the same check the view uses, so a stray delegate call cannot start a request.
        if (!canContinue) {
            return
        }
        if (isNewPasswordFlow()) {
            confirmNewPasswordAndLogin()
        } else {
            signUp()
        }
    }

    private fun handleNewPasswordOrLoginException(exception: Exception) {
        val donkeyApiException = exception as? DonkeyApiException
        // Any exception that is not a DonkeyApiException clears both flags, so an earlier code
        // error disappears before the generic handler runs.
        isExpiredConfirmationCode = donkeyApiException?.isExpiredConfirmationCode() ?: false
        isUnknownConfirmationCode = donkeyApiException?.isInvalidConfirmationCode() ?: false
        if (isExpiredConfirmationCode || isUnknownConfirmationCode) {
            // FORGOT_PASSWORD always shows the expired-request message. The other new-password
            // flow picks expired over invalid when both flags are set.
            val errorMessageType = if (choosePasswordFlow == FORGOT_PASSWORD) {
                EXPIRED_FORGOT_PASSWORD_REQUEST
            } else {
                if (isExpiredConfirmationCode) EXPIRED_CONFIRMATION_CODE else INVALID_CONFIRMATION_CODE
            }
            // The SEND_AGAIN button resends the forgot-password email. The return below skips the
            // generic error path.
            view.notifyErrorOccurred(errorMessageType, null, MessageButtonType.SEND_AGAIN) { sendConfirmationCode() }
            return
        }
        onErrorOccurred(DonkeyError(exception))
    }

    private fun isNewPasswordFlow() = arrayOf(FORGOT_PASSWORD, FORGOT_PASSWORD_WITH_CONFIRMATION_CODE).contains(choosePasswordFlow)

    private fun navigateToConfirmAccountPage() {
        // The cast assumes the view builds a ConfirmAccountController; any other type throws
        // ClassCastException.
        view.navigateToConfirmAccountPage { controller ->
            (controller as ConfirmAccountController).emailAddress = emailAddress
        }
    }

    private fun navigateToConfirmTwoStepsVerificationPage() {
        // Local copy needed because, inside apply below, a bare emailAddress would otherwise
        // resolve to the target controller's property. For the same reason, password is qualified
        // with this@ChoosePasswordController.
        val emailAddress = emailAddress
        val mfaMethod = sessionRepository.mfaMethod
        if (mfaMethod != null) {
            val phoneNumber = sessionRepository.mfaPhoneNumber ?: ""
            // Navigation happens only when an MFA method is set and, for SMS_MFA, when the phone
            // number is not blank; otherwise this method does nothing.
            if (mfaMethod != MFAMethod.SMS_MFA || phoneNumber.isNotBlank()) {
                view.navigateToConfirmTwoStepsVerificationPage() { controller ->
                    (controller as ConfirmTwoStepsVerificationController)
                        .apply {
                            this.emailAddress = emailAddress
                            password = this@ChoosePasswordController.password
                            this.phoneNumber = phoneNumber
                            twoStepsVerificationType = SIGN_IN
                            twoStepsVerificationMethod = mfaMethod
                            informationMessageType = PASSWORD_SUCCESSFULLY_CHANGED
                        }
                }
            }
        }
    }

    private fun navigateToMainPage() {
        view.navigateToMainPage(MainParameters(PASSWORD_SUCCESSFULLY_CHANGED), MODAL_PUSH, CLEAR_TASK_AND_NEW_TASK)
    }

    private fun navigateToNextPage() {
        // Read into a local val so the null check on pinFlow below smart-casts it for
        // navigateToPinPage.
        val forgotPinFlow = givingRepository.forgotPinFlow
        // Checked in priority order: pending two-step sign-in, then a combined PIN-and-password
        // reset, then the main page if notifications are allowed, else the push-permission page,
        // which returns to MAIN.
        if (sessionRepository.mustConfirmSignIn) {
            navigateToConfirmTwoStepsVerificationPage()
        } else if (forgotPinFlow?.type == FORGOT_PIN_AND_FORGOT_PASSWORD && forgotPinFlow.pinFlow != null) {
            navigateToPinPage(forgotPinFlow.pinFlow)
        } else if (view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)) {
            navigateToMainPage()
        } else {
            view.navigateToAskOrEnablePushPermissionPage(AskOrEnablePushPermissionParameters(pageToReturnTo = Page.MAIN), MODAL_PUSH)
        }
    }

    private fun navigateToPinPage(pinFlow: PinFlow) {
        view.navigateToPinPage(ChoosePasswordFlowCallback(pinFlow, 0))
    }

    /**
     * Uses the same loading pattern as the other requests and is reached only from the SEND_AGAIN
     * button above.
     */
    private fun sendConfirmationCode() {
        launchWithSupervisorScope(Dispatchers.Main) {
            setLoading(true)
            try {
                sessionRepository.sendForgotPasswordEmail(emailAddress)
                view.notifyInformationMessage(FORGOT_PASSWORD_EMAIL_SEND_AGAIN, emptyArray())
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoading(false)
        }
    }

    private fun setLoading(loading: Boolean) {
        // Every change triggers a redraw, so canContinue is re-evaluated and Continue is disabled
        // while a request runs.
        isLoading = loading
        view.notifyDataChanged()
    }

    private fun signUp() {
        // On success the user goes on to confirm the account; any failure is shown through the
        // shared generic error handler.
        launchWithSupervisorScope(Dispatchers.Main) {
            setLoading(true)
            try {
                sessionRepository.signUp(emailAddress, password)
                navigateToConfirmAccountPage()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            setLoading(false)
        }
    }

    companion object {
        /**
         * Hands the pending PIN flow to the PIN page's controller.
         */
        @JvmStatic
        fun configurePinController(pinFlow: PinFlow, controller: Any) {
            (controller as PinController).pinFlow = pinFlow
        }
    }
}
