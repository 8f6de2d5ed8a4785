/*
 * Drives the sign-in step where a user types an email address. It trims and validates the input,
 * asks SessionRepository whether the address is registered, confirmed and on a valid hostname, and
 * answers the view's DataSource queries from that response. Text edits, a regained connection and
 * view resume each restart the server check, and only the newest check's response is kept.
 * Continuing re-runs the check and then routes by the response to one of three pages. The
 * isLoading flag, set around network calls, blocks continuing and refreshes the view on each
 * change.
 */
package app.quanonex.church.signin.enteremail

import app.quanonex.church.api.session.CheckEmailAddressResponse
import app.quanonex.church.common.extension.core.isEmail
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.signin.choosepassword.ChoosePasswordController
import app.quanonex.church.signin.confirmaccount.ConfirmAccountController
import app.quanonex.church.signin.enterpassword.EnterPasswordController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class EnterEmailController(
    private val view: EnterEmailView,
    sessionRepository: SessionRepository
) : DonkeyController(view = view, sessionRepository), EnterEmailView.DataSource, EnterEmailView.Delegate {

    /**
     * Registering in init lets the view query state and report events from construction on.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    private var emailAddress = ""

    private var checkEmailAddressJob: Job? = null

    private var checkEmailAddressResponse: CheckEmailAddressResponse? = null

    /**
     * Each start or end of a request redraws the loading indicator and the continue button through
     * notifyDataChanged.
     */
    private var isLoading = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    private val canContinue get() = isValidEmail() && isHostnameValid() && !isLoading

    override fun isLoading() = isLoading

    override fun isValidEmailAddress() = isValidEmail()

    override fun isUnknownEmailAddress() = isUnknownEmail()

    override fun isValidHostname() = isHostnameValid()

    override fun canContinue() = canContinue

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        continueIfPossible()
    }

    override fun onEmailAddressChanged(emailAddress: String) {
        // Trimming keeps surrounding spaces from failing isEmail or reaching the server.
        this.emailAddress = emailAddress.trim()
        // Notifying before the check updates the validity indicators at once, even when no check
        // is started.
        view.notifyDataChanged()
        checkEmailAddressIfPossible()
    }

    override fun onInternetConnectionChanged(isConnected: Boolean) {
        super.onInternetConnectionChanged(isConnected)
        if (isConnected) {
            checkEmailAddressIfPossible()
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        checkEmailAddressIfPossible()
    }

    /**
     * The completion runs only after a successful response, never after an error or a
     * cancellation.
     */
    private suspend fun checkEmailAddress(completion: (() -> Unit)? = null) {
        // A running check is cancelled so only the latest address sets the response
        checkEmailAddressJob?.cancelAndJoin()
        checkEmailAddressJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.Main) {
            isLoading = true
            try {
                checkEmailAddressResponse = sessionRepository.checkEmailAddress(emailAddress = emailAddress)
                completion?.invoke()
            }
            catch (cancelled: CancellationException) {
                // Rethrowing keeps a superseded check from reporting an error or clearing the
                // response; it also skips the isLoading reset below, leaving that to the replacing
                // check.
                throw cancelled
            }
            catch (expectedError: Exception) {
                // Clearing the response makes the hostname and unknown-address flags fall back to
                // their defaults.
                checkEmailAddressResponse = null
                onErrorOccurred(DonkeyError(expectedError))
            }
            isLoading = false
        }
    }

    private fun checkEmailAddressIfPossible() = launchWithSupervisorScope {
        when (isValidEmail()) {
            true -> checkEmailAddress()
            false -> {
                // An invalid address discards the previous response so flags from an earlier
                // address stop showing.
                checkEmailAddressResponse = null
                view.notifyDataChanged()
            }
        }
    }

    private fun continueIfPossible() = launchWithSupervisorScope {
        when (canContinue) {
            // The check runs again even when a response exists, so routing uses the answer for
            // exactly the current address.
            true -> checkEmailAddress {
                when (isHostnameValid()) {
                    // Registered and confirmed opens the password page; registered but unconfirmed
                    // resends a code; unregistered opens choose-password, whatever
                    // isKnownChurchMember says.
                    true -> when (isAlreadyRegistered() && isConfirmed()) {
                        true -> navigateToEnterPasswordPage()
                        false -> when (isAlreadyRegistered()) {
                            true -> resendConfirmAccountEmailAndNavigateToConfirmAccountPage()
                            false -> navigateToChoosePasswordPage()
                        }
                    }
                    // With a rejected hostname the user stays here, and the view reads the state
                    // through isValidHostname.
                    false -> Unit
                }
            }
            false -> Unit
        }
    }

    private val hasCheckedEmailAddress get() = checkEmailAddressResponse != null

    private fun isAlreadyRegistered() = checkEmailAddressResponse?.isAlreadyRegistered ?: false

    private fun isConfirmed() = checkEmailAddressResponse?.isConfirmed ?: false

    private fun isHostnameValid() = checkEmailAddressResponse?.isValidHostname ?: true

    private fun isKnownChurchMember() = checkEmailAddressResponse?.isKnownChurchMember ?: false

    /**
     * Without a response this is false, so nothing is flagged unknown before the server answers.
     */
    private fun isUnknownEmail() = hasCheckedEmailAddress && !isAlreadyRegistered() && !isKnownChurchMember()

    private fun isValidEmail() = emailAddress.isNotBlank() && emailAddress.isEmail()

    private fun navigateToChoosePasswordPage() {
        // Each navigation wraps this controller in an EnterEmailCallback with a different integer
        // per page.
        view.navigateToChoosePasswordPage(EnterEmailCallback(this, 2))
    }

    private fun navigateToConfirmAccountPage() {
        view.navigateToConfirmAccountPage(EnterEmailCallback(this, 0))
    }

    private fun navigateToEnterPasswordPage() {
        view.navigateToEnterPasswordPage(EnterEmailCallback(this, 1))
    }

    private fun resendConfirmAccountEmailAndNavigateToConfirmAccountPage() = launchWithSupervisorScope {
        // Loading stays set while the code is resent, so continue is disabled meanwhile.
        isLoading = true
        try {
            sessionRepository.resendConfirmationCodeAndStoreEmailAddress(emailAddress = emailAddress)
            navigateToConfirmAccountPage()
        }
        catch (expectedError: Exception) {
            // On failure the error is reported and no navigation happens.
            onErrorOccurred(DonkeyError(expectedError))
        }
        isLoading = false
    }

    companion object {
        // Each hands the entered address to the controller of the page opened next.

        @JvmStatic
        fun setConfirmAccountEmail(enterEmailController: EnterEmailController, controller: Any) {
            (controller as ConfirmAccountController).emailAddress = enterEmailController.emailAddress
        }

        /**
         * The cast throws ClassCastException if another controller type is passed, and the address
         * copied is the trimmed value at call time.
         */
        @JvmStatic
        fun setEnterPasswordEmail(enterEmailController: EnterEmailController, controller: Any) {
            (controller as EnterPasswordController).emailAddress = enterEmailController.emailAddress
        }

        @JvmStatic
        fun setChoosePasswordEmail(enterEmailController: EnterEmailController, controller: Any) {
            (controller as ChoosePasswordController).emailAddress = enterEmailController.emailAddress
        }
    }
}
