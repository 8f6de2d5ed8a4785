/*
 * Drives the sign-in screen where the user enters a password for an email address the caller has
 * already supplied. The view asks this controller for state through its data source and sends
 * button presses and typing back through its delegate. Continue signs in through the session
 * repository, and forgot-password sends a reset email, each on a Main coroutine guarded by a
 * shared loading flag. After sign-in, the next page is two-step confirmation, the main page, or
 * the push-permission prompt. The email address is the only value stored across view saves and
 * restores.
 */
package app.quanonex.church.signin.enterpassword

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.Page
import app.quanonex.church.main.giving.pin.forgot.ForgotPinDispatchFunction
import app.quanonex.church.notifications.askorenablepushpermission.AskOrEnablePushPermissionParameters
import app.quanonex.church.repository.PostRepositoryCallback
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailController
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

/**
 * Acts as both data source and delegate for its own view, so the view's state queries and events
 * all come back to this one instance.
 */
class EnterPasswordController(
    private val view: EnterPasswordView,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    EnterPasswordView.DataSource,
    EnterPasswordView.Delegate {

    /**
     * Kept only in memory and never written in onViewSave, so a restored screen starts with a
     * blank password and Continue disabled.
     */
    private var password: String = ""

    /**
     * Every change refreshes the view so that canContinue, canSendForgotPasswordEmail and the
     * loading indicator are read again.
     */
    private var isLoading: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    /**
     * Must be set before the view resumes; if it is still null then, onViewResume leaves the
     * screen.
     */
    var emailAddress: String? = null

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Setup

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // A stored key must hold a non-null string
        emailAddress = if (bundle.containsKey(KEY_EMAIL_ADDRESS)) {
            bundle.getString(KEY_EMAIL_ADDRESS) as String
        } else {
            null
        }
    }

    override fun onViewResume() {
        super.onViewResume()

        // Without an address there is nothing to sign in with or send a reset to.
        if (emailAddress == null) {
            view.navigateBack()
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // Copied to a local so the null check smart-casts; the mutable property itself cannot be
        // smart-cast.
        val emailAddress = emailAddress

        if (emailAddress == null) {
            state.bundle.remove(KEY_EMAIL_ADDRESS)
        } else {
            state.bundle.putString(KEY_EMAIL_ADDRESS, emailAddress)
        }
    }

    // endregion

    // region Navigation

    private fun navigateToConfirmTwoStepsVerificationPage() {
        val destinationEmailAddress = emailAddress ?: return
        val method = sessionRepository.mfaMethod ?: return
        // A missing phone number becomes an empty string, which only the SMS check below rejects.
        val phoneNumber = sessionRepository.mfaPhoneNumber ?: ""

        // For example, SMS_MFA with no stored number returns without navigating, while any other
        // method goes ahead with the empty string.
        if (method == MFAMethod.SMS_MFA && phoneNumber.isBlank()) return

        view.navigateToConfirmTwoStepsVerificationPage(
            ForgotPinDispatchFunction(destinationEmailAddress, this, method, phoneNumber, 1)
        )
    }

    private fun navigateToForgotPasswordEmailPage() {
        val emailAddress = emailAddress ?: return

        view.navigateToForgotPasswordEmailPage(PostRepositoryCallback(emailAddress, 1) as (Any) -> Unit)
    }

    private fun navigateToNextPage() {
        val canShowAskOrEnablePushPermissionPage =
            notificationSettingsRepository.canAskOrEnablePushPermission

        val hasPermission = view.hasPermission(AndroidPermission.POST_NOTIFICATIONS)

        // Order matters: a sign-in that must be confirmed goes to the code page even when
        // notification permission is missing.
        when {
            sessionRepository.mustConfirmSignIn -> navigateToConfirmTwoStepsVerificationPage()

            // Granted permission, or no chance to ask, goes straight to the main page and clears
            // the task so Back cannot return to sign-in.
            hasPermission || !canShowAskOrEnablePushPermissionPage -> view.navigateToMainPage(
                transitionType = TransitionType.NONE,
                intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK
            )

            else -> {
                // The prompt is told to continue to the main page once the user answers it.
                val parameters = AskOrEnablePushPermissionParameters(pageToReturnTo = Page.MAIN)

                view.navigateToAskOrEnablePushPermissionPage(
                    parameters,
                    transitionType = TransitionType.MODAL_PUSH
                )
            }
        }
    }

    // endregion

    // region Actions

    private fun sendForgotPasswordEmailIfPossible() {
        // The address and the loading flag are checked inside the coroutine, after it has started
        // on the Main dispatcher.
        launchWithSupervisorScope(Dispatchers.Main) {
            val emailAddress = emailAddress ?: return@launchWithSupervisorScope
            if (!canSendForgotPasswordEmail()) return@launchWithSupervisorScope

            isLoading = true
            try {
                sessionRepository.sendForgotPasswordEmail(emailAddress)
                navigateToForgotPasswordEmailPage()
            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
            }
            // Reached after both a success and a caught error, because the catch does not rethrow.
            isLoading = false
        }
    }

    private fun signInIfPossible() {
        // A blank password or a request already in flight stops a second sign-in.
        if (!canContinue()) return

        val emailAddress = emailAddress ?: return

        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true

            try {
                sessionRepository.signIn(emailAddress, password)
                navigateToNextPage()
            } catch (error: Exception) {
                onErrorOccurred(DonkeyError(error))
            } finally {
                // Runs on success, on failure and on cancellation, so the screen cannot stay stuck
                // in loading.
                isLoading = false
            }
        }
    }

    // endregion

    // region EnterPasswordView.DataSource

    override fun canContinue(): Boolean {
        // Whitespace-only input counts as blank, so "   " keeps Continue disabled.
        if (password.isBlank()) return false
        return !isLoading
    }

    override fun canSendForgotPasswordEmail(): Boolean = !isLoading

    override fun isLoading(): Boolean = isLoading

    // endregion

    // region EnterPasswordView.Delegate

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onContinueButtonClicked() = signInIfPossible()

    override fun onForgotPasswordButtonClicked() = sendForgotPasswordEmailIfPossible()

    /**
     * The refresh makes the view read canContinue again as each character is typed.
     */
    override fun onPasswordChanged(password: String) {
        this.password = password

        view.notifyDataChanged()
    }

    // endregion

    companion object {

        /**
         * Bundle key shared by onViewSave and onViewRestore; both must use the same key.
         */
        private const val KEY_EMAIL_ADDRESS: String = "emailAddress"

        /**
         * Fills in the code page for a sign-in that must be confirmed; the typed password goes
         * along so the code can be sent again.
         */
        @JvmStatic
        fun configureEnterPasswordTwoStepsVerification(
            emailAddress: String,
            enterPasswordController: EnterPasswordController,
            mfaMethod: MFAMethod,
            phoneNumber: String,
            controller: Any,
        ) {
            // Throws ClassCastException when given any other controller type; the smart cast lets
            // the lines below set its fields.
            controller as ConfirmTwoStepsVerificationController

            controller.twoStepsVerificationType = TwoStepsVerificationType.SIGN_IN
            controller.emailAddress = emailAddress
            // Reads the private password field, which the companion object can reach because it is
            // declared inside this class.
            controller.password = enterPasswordController.password
            controller.twoStepsVerificationMethod = mfaMethod
            controller.phoneNumber = phoneNumber
        }

        /**
         * Hands the address to the forgotten-password page's controller. It returns Unit as an
         * object because the shared Java callback returns what it gets.
         */
        @JvmStatic
        fun onSignInResult(controller: Any, emailAddress: String): Any {
            (controller as ForgotPasswordEmailController).emailAddress = emailAddress
            return Unit
        }
    }
}
