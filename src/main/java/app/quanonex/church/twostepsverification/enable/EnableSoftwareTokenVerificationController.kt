/*
 * Fetches an authenticator secret from the user repository once, when the view is created, and
 * keeps it alongside a loading flag that the view reads through DataSource. The controller makes
 * itself the view's data source and delegate while it is constructed. Until the fetch succeeds,
 * secretCode is null and canContinue is false. A verify tap then opens the confirmation page, set
 * up to enable the software-token method for the signed-in user's email address.
 */
package app.quanonex.church.twostepsverification.enable

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationController
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType
import kotlinx.coroutines.Dispatchers

/**
 * Fetches a new authenticator secret when the page is created (POST softwaretoken/enable); the
 * code page then confirms it.
 */
class EnableSoftwareTokenVerificationController(
    private val view: EnableSoftwareTokenVerificationView,
    sessionRepository: SessionRepository,
    private val userRepository: UserRepository
) : DonkeyController(view, sessionRepository),
    EnableSoftwareTokenVerificationView.DataSource,
    EnableSoftwareTokenVerificationView.Delegate {

    /**
     * Stays null after a failed fetch, which keeps canContinue false. Only onViewCreate starts a
     * fetch, so nothing here tries again.
     */
    private var secretCode: String? = null

    /**
     * Every assignment redraws the view, so the indicator and the verify button follow it.
     */
    private var isLoading: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    init {
        view.dataSource = this
        view.delegate = this
    }

    private fun enableSoftwareToken() {
        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true
            try {
                // On failure secretCode keeps its previous value. isLoading is cleared below on
                // both paths, so an error never leaves the indicator on.
                secretCode = userRepository.enableSoftwareToken().secretCode
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            isLoading = false
        }
    }

    private fun navigateToConfirmTwoStepsVerificationPage() {
        // Null when no user is signed in, and passed on unchanged.
        val emailAddress = sessionRepository.signedInUser?.emailAddress
        view.navigateToConfirmTwoStepsVerificationPage { controller ->
            controller as ConfirmTwoStepsVerificationController
            controller.twoStepsVerificationType = TwoStepsVerificationType.ENABLE
            controller.twoStepsVerificationMethod = MFAMethod.SOFTWARE_TOKEN_MFA
            controller.emailAddress = emailAddress
        }
    }

    // DataSource

    override fun canContinue(): Boolean = secretCode != null && !isLoading

    override fun isLoading(): Boolean = isLoading

    override fun secretCode(): String? = secretCode

    // Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onVerifyButtonClicked() {
        // Guards against a tap that arrives while loading or before a secret exists, whatever
        // state the button shows.
        if (!canContinue()) return
        navigateToConfirmTwoStepsVerificationPage()
    }

    // DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        enableSoftwareToken()
    }
}
