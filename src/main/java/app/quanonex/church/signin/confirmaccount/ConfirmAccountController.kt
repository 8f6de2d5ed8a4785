/*
 * Runs the confirm-account screen: it keeps the user's email address, polls the session repository
 * while the view is resumed until the account is confirmed, and then routes to profile creation or
 * password entry. It also lets the user resend the confirmation email or reset the session and go
 * back to email entry. Polling starts in onViewResume and is cancelled in onViewPause. The email
 * address survives through onViewSave and onViewRestore.
 */
package app.quanonex.church.signin.confirmaccount

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ConfirmAccountController(
    private val view: ConfirmAccountView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), ConfirmAccountView.DataSource,
    ConfirmAccountView.Delegate {

    var emailAddress: String? = null

    /**
     * The view reads this flag through canSendConfirmAccountEmailAgain(). It becomes false when a
     * resend starts and goes back to true only if that send fails.
     */
    private var canSendConfirmAccountEmailAgain: Boolean = true

    /**
     * Each poll round launches a new job and overwrites this field. onViewPause therefore cancels
     * whichever round is pending, usually one waiting in the two-second delay.
     */
    private var checkEmailAddressJob: Job? = null

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun emailAddress(): String? = emailAddress

    // - Controller

    override fun canSendConfirmAccountEmailAgain(): Boolean = canSendConfirmAccountEmailAgain

    // Polls every two seconds until the account is confirmed, then moves on
    private fun checkIfUserAlreadyHasConfirmedHisAccount() {
        // Without an email address no polling starts at all.
        val emailAddress = emailAddress ?: return
        checkEmailAddressJob = launchWithSupervisorScopeAndReturnJob(
            context = Dispatchers.Main
        ) {
            try {
                val response = sessionRepository.checkEmailAddress(emailAddress)
                if (response.isConfirmed) {
                    navigateToNextPage()
                    return@launchWithSupervisorScopeAndReturnJob
                }
            } catch (e: Exception) {
                // A failed check, such as a network error, is only logged, and polling carries on.
                e.printStackTrace()
            }
            delay(2000L)
            // The next round starts from inside the current job as a fresh job, not as a deeper
            // call. An unconfirmed check at t=0 is followed by another about 2 s after that
            // request returns.
            checkIfUserAlreadyHasConfirmedHisAccount()
        }
    }

    private fun navigateToEnterPasswordPage() {
        // The cast throws if the view hands back a controller of another type.
        view.navigateToEnterPasswordPage { controller ->
            (controller as EnterPasswordController).emailAddress = emailAddress
        }
    }

    private fun navigateToNextPage() {
        // When canSignIn is true the user goes to profile creation. Otherwise they enter a
        // password, and the email address is passed along to that controller.
        if (sessionRepository.canSignIn) {
            view.navigateToCreateProfilePage()
            return
        }
        navigateToEnterPasswordPage()
    }

    private fun resendConfirmAccountEmail() {
        launchWithSupervisorScope (
            context = Dispatchers.Main
        ) {
            val emailAddress = emailAddress ?: return@launchWithSupervisorScope
            try {
                // The flag is cleared before the request, so taps during the request are ignored
                // by resendConfirmAccountEmailIfPossible.
                setCanSendConfirmAccountEmailAgain(false)
                sessionRepository.resendConfirmationCode(emailAddress)
                view.notifyInformationMessage(InformationMessageType.CONFIRM_ACCOUNT_EMAIL_SEND_AGAIN, emptyArray())
            } catch (e: Exception) {
                // On failure the resend is allowed again and the error is reported through the
                // base controller.
                setCanSendConfirmAccountEmailAgain(true)
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun resendConfirmAccountEmailIfPossible() {
        if (canSendConfirmAccountEmailAgain) {
            resendConfirmAccountEmail()
        }
    }

    private fun resetSessionAndNavigateToEnterEmailPage() {
        sessionRepository.resetEmailAddressAndPassword()
        view.navigateToEnterEmailPage()
    }

    private fun setCanSendConfirmAccountEmailAgain(value: Boolean) {
        canSendConfirmAccountEmailAgain = value
        view.notifyDataChanged()
    }

    // - ConfirmAccountView.Delegate

    override fun onBackButtonClicked() = Unit

    override fun onOpenMyInBoxButtonClicked() {
        view.openMailApp()
    }

    override fun onSendConfirmAccountEmailAgainButtonClicked() {
        resendConfirmAccountEmailIfPossible()
    }

    override fun onWrongEmailAddressButtonClicked() {
        resetSessionAndNavigateToEnterEmailPage()
    }

    // - DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        // If no address was set by the caller or restored from saved state, the screen has nothing
        // to confirm and goes back to email entry.
        if (emailAddress == null) {
            view.navigateToEnterEmailPage()
        }
    }

    override fun onViewPause() {
        super.onViewPause()
        checkEmailAddressJob?.cancel()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        emailAddress = if (bundle.containsKey(KEY_EMAIL_ADDRESS)) {
            // The assertion relies on the key only ever being written with a non-null value in
            // onViewSave.
            bundle.getString(KEY_EMAIL_ADDRESS)!!
        } else {
            null
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        checkIfUserAlreadyHasConfirmedHisAccount()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val emailAddress = emailAddress
        val bundle = state.bundle
        if (emailAddress == null) {
            // Removing the key stops an address from an earlier save from being restored after the
            // field has become null.
            bundle.remove(KEY_EMAIL_ADDRESS)
        } else {
            bundle.putString(KEY_EMAIL_ADDRESS, emailAddress)
        }
    }

    companion object {

        private const val KEY_EMAIL_ADDRESS = "emailAddress"

    }

}
