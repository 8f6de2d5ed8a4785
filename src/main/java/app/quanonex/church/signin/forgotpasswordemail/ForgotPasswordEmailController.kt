/*
 * Controls the screen shown after a forgot-password email has been requested; the email address it
 * holds drives every action. The init block registers the controller as the view's dataSource and
 * delegate. From then on the view reads state through the DataSource methods and reports taps
 * through the Delegate methods. The address survives recreation through onViewSave and
 * onViewRestore, and if it is still null on resume the screen closes itself. Resending the email
 * runs on the IO dispatcher behind a flag whose setter tells the view to refresh.
 */
package app.quanonex.church.signin.forgotpasswordemail

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.PostRepositoryCallback
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordController
import app.quanonex.church.signin.choosepassword.ChoosePasswordView
import kotlinx.coroutines.Dispatchers

class ForgotPasswordEmailController(
    private val view: ForgotPasswordEmailView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    ForgotPasswordEmailView.DataSource,
    ForgotPasswordEmailView.Delegate {

    /**
     * Must be set, either directly or by restore, before the view resumes; otherwise onViewResume
     * navigates back.
     */
    var emailAddress: String? = null
    private var canSendForgotPasswordEmailAgain: Boolean = true
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    private fun navigateToChoosePasswordPage() {
        // With no address, the tap does nothing.
        emailAddress?.let { safeEmailAddress ->
            view.navigateToChoosePasswordPage(PostRepositoryCallback(safeEmailAddress, 2) as (Any) -> Unit)
        }
    }

    private fun sendForgotPasswordEmailAgainIfPossible() {
        val safeEmailAddress = emailAddress ?: return
        // The flag is cleared before the network call and restored only on failure. After a
        // successful resend it stays false, so this controller instance sends no further email.
        if (canSendForgotPasswordEmailAgain) {
            launchWithSupervisorScope(Dispatchers.IO) {
                try {
                    canSendForgotPasswordEmailAgain = false
                    sessionRepository.sendForgotPasswordEmail(safeEmailAddress)
                    // Notify that we have successfully send a forgot-password email
                    view.notifyInformationMessage(
                        InformationMessageType.FORGOT_PASSWORD_EMAIL_SEND_AGAIN,
                        emptyArray()
                    )
                } catch (exception: Exception) {
                    // Re-enables resending so the user can retry after the reported error.
                    canSendForgotPasswordEmailAgain = true
                    onErrorOccurred(DonkeyError(exception))
                }
            }
        }
    }

    /** ForgotPasswordEmailView.DataSource **/

    override fun canSendForgotPasswordEmailAgain(): Boolean = canSendForgotPasswordEmailAgain

    override fun emailAddress(): String? = emailAddress

    /** ForgotPasswordEmailView.Delegate **/

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onChooseNewPasswordButtonClicked() {
        navigateToChoosePasswordPage()
    }

    override fun onOpenMyInBoxButtonClicked() {
        view.openMailApp()
    }

    override fun onSendForgotPasswordEmailAgainButtonClicked() {
        sendForgotPasswordEmailAgainIfPossible()
    }

    /** Public interface **/

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        savedState.run {
            // A missing key yields null, which later makes onViewResume navigate back.
            emailAddress = if (bundle.containsKey("emailAddress")) bundle.getString("emailAddress") as String else null
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        // If email address is missing we should navigate back.
        if (emailAddress == null) {
            view.navigateBack()
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // Local copy so the null check below can smart-cast the mutable property.
        val emailAddress = emailAddress
        state.run {
            if (emailAddress == null) {
                // The key is removed when null, so an address from an earlier save cannot come
                // back on restore.
                bundle.remove("emailAddress")
            } else {
                bundle.putString("emailAddress", emailAddress)
            }
        }
    }

    /**
     * Runs after the property initializers, so the view gets a fully set-up controller as both
     * dataSource and delegate.
     */
    init {
        view.run {
            dataSource = this@ForgotPasswordEmailController
            delegate = this@ForgotPasswordEmailController
        }
    }

    companion object {
        /**
         * Opens choosing a new password with the code from the e-mail. It returns Unit as an
         * object because the shared Java callback returns what it gets.
         */
        @JvmStatic
        fun onResetEmailResult(controller: Any, emailAddress: String): Any {
            (controller as ChoosePasswordController).run {
                this.emailAddress = emailAddress
                // Selects the flow in which the new password is confirmed with the emailed code.
                choosePasswordFlow = ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE
            }
            return Unit
        }
    }
}
