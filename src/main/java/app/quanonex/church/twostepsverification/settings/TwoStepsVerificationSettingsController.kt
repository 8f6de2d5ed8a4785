/*
 * Backs the two-step verification settings page. The view reads method state through DataSource,
 * which asks the session repository on each call, and taps arrive through Delegate. Each
 * switch-off action first suspends on a confirm sheet, then runs its repository call between
 * setting and clearing isLoading, and reports any exception through onErrorOccurred. Enabling the
 * authenticator app only navigates, after a confirm when SMS is on. The page redraws on every
 * isLoading change and on every resume.
 */
package app.quanonex.church.twostepsverification.settings

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import app.quanonex.church.twostepsverification.ConfirmActionViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Reads the methods from the signed-in user, so the page follows every update of that user.
 */
class TwoStepsVerificationSettingsController(
    private val view: TwoStepsVerificationSettingsView,
    sessionRepository: SessionRepository,
    private val userRepository: UserRepository
) : DonkeyController(view, sessionRepository),
    TwoStepsVerificationSettingsView.DataSource,
    TwoStepsVerificationSettingsView.Delegate {

    /**
     * Every assignment redraws the view, so the blocking indicator follows it.
     */
    private var isLoading: Boolean = false
        set(value) {
            field = value
            view.notifyDataChanged()
        }

    /**
     * Both are assigned during construction, so they are set before any other call reaches this
     * controller.
     */
    init {
        view.delegate = this
        view.dataSource = this
    }

    // region Actions

    private fun disableSMSIfConfirmed() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val isConfirmed = view.confirmAction(
                ConfirmActionViewModel(
                    title = R.string.confirm_to_deactivate_sms_verification_title,
                    description = R.string.confirm_to_deactivate_sms_verification_message,
                    confirmButtonTitle = R.string.deactivate,
                    confirmButtonColor = R.color.systemColorRed
                )
            )
            // A declined sheet returns before isLoading is touched, so no request is sent and
            // nothing redraws.
            if (!isConfirmed) return@launchWithSupervisorScope
            isLoading = true
            try {
                // SMS is switched off through the session repository's MFA settings, while the
                // authenticator app goes off through the user repository.
                sessionRepository.updateMFASettings(isEnabled = false)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            // Reached after both success and failure. The redraw then shows the method state read
            // fresh from the session repository.
            isLoading = false
        }
    }

    private fun disableSoftwareTokenIfConfirmed() {
        launchWithSupervisorScope(Dispatchers.Main) {
            val isConfirmed = view.confirmAction(
                ConfirmActionViewModel(
                    title = R.string.confirm_to_deactivate_softwaretoken_title,
                    description = R.string.confirm_to_deactivate_softwaretoken_message,
                    confirmButtonTitle = R.string.deactivate,
                    confirmButtonColor = R.color.systemColorRed
                )
            )
            if (!isConfirmed) return@launchWithSupervisorScope
            isLoading = true
            try {
                userRepository.disableSoftwareToken()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
            isLoading = false
        }
    }

    /**
     * With SMS on, the user first confirms that the authenticator app will take its place.
     */
    private fun navigateToEnableSoftwareTokenPageIfConfirmed() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Checked inside the coroutine when the tap happens. With SMS off, the enable page
            // opens straight away with no sheet.
            if (isSMSMethodEnabled()) {
                val isConfirmed = view.confirmAction(
                    ConfirmActionViewModel(
                        title = R.string.setup_authenticator_app,
                        description = R.string.confirm_to_deactivate_sms_when_enable_softwaretoken_message,
                        confirmButtonTitle = R.string.next,
                        confirmButtonColor = R.color.colorPrimary
                    )
                )
                if (!isConfirmed) return@launchWithSupervisorScope
            }
            // No request is sent here; the enable page takes over from this point.
            view.navigateToEnableSoftwareTokenPage()
        }
    }

    // endregion

    // region DataSource

    override fun isLoading(): Boolean = isLoading

    /**
     * Computed on each call rather than cached, so every notifyDataChanged shows the repository's
     * current state.
     */
    override fun isSMSMethodEnabled(): Boolean = sessionRepository.isSMSEnabled()

    override fun isSoftwareTokenMethodEnabled(): Boolean = sessionRepository.isSoftwareTokenEnabled()

    override fun phoneNumber(): String? = sessionRepository.signedInUser?.mobilePhoneNumber

    // endregion

    // region Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onDisableSMSButtonClicked() {
        disableSMSIfConfirmed()
    }

    override fun onDisableSoftwareTokenButtonClicked() {
        disableSoftwareTokenIfConfirmed()
    }

    override fun onEnableSoftwareTokenButtonClicked() {
        navigateToEnableSoftwareTokenPageIfConfirmed()
    }

    // endregion

    // region DonkeyController

    /**
     * Coming back from enabling the authenticator app shows its new state.
     */
    override fun onViewResume() {
        super.onViewResume()
        view.notifyDataChanged()
    }

    // endregion
}
