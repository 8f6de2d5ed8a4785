/*
 * Holds the three password fields and a loading flag for the change-password screen, and runs the
 * change request. The view reports each text change through the Delegate callbacks, which store
 * the text and ask the view to refresh. The view then reads loading, validity and matching state
 * back through the DataSource methods, which recompute them from the stored text on every call.
 * The finish action runs the request only when every check passes, shows loading while it runs,
 * and tells the outer Delegate about success before the screen closes.
 */
package app.quanonex.church.myaccount.changepassword

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.isInvalidUsernameOrPassword
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.PasswordValidationError
import app.quanonex.church.model.PasswordValidator
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class ChangePasswordController(
    private val view: ChangePasswordView,
    private val passwordValidator: PasswordValidator,
    sessionRepository: SessionRepository,
) : DonkeyController(
    view,
    sessionRepository
), ChangePasswordView.DataSource, ChangePasswordView.Delegate {

    /**
     * Lets the owner learn that the password was changed; it is called just before the screen
     * navigates back.
     */
    interface Delegate {
        fun onPasswordChanged()
    }

    /**
     * True while a change request is running; it blocks a second request through canContinue and
     * decides whether the spinner shows.
     */
    private var loading = false
    private var currentPassword = ""
    private var newPassword = ""
    private var repeatPassword = ""
    var delegate: Delegate? = null

    /**
     * Registers this object as the view's source and listener; the view's lateinit dataSource and
     * delegate must be set before the view reads any state, or that access throws.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // -------------------------------------------------------------------------
    // Interactions.

    private fun changePassword() {
        setLoading(true)
        // Runs on the main dispatcher, so the view calls made after the request touch the UI on
        // the main thread.
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                sessionRepository.changePassword(currentPassword, newPassword)
                // On success the outer delegate hears first and then the screen closes; an
                // exception skips both.
                delegate?.onPasswordChanged()
                view.navigateBack()
            }
            catch (e: Exception) {
                handleException(e)
            }
            finally {
                // Runs after both success and failure, so the finish button comes back after an
                // error.
                setLoading(false)
            }
        }
    }

    private fun changePasswordIfPossible() {
        // Ignores the tap when the fields are invalid or a request is already running. Example:
        // current "a", new and repeat both "x" and a validator result of NONE give true; repeat
        // "y" gives false.
        if (!canContinue) return
        changePassword()
    }

    // -------------------------------------------------------------------------
    // Validation.

    private val canContinue: Boolean
        get() = currentPassword.isNotEmpty() && hasValidPassword && hasEqualPasswords && !loading

    private val hasEqualPasswords: Boolean
        get() = newPassword == repeatPassword

    private val hasValidPassword: Boolean
        get() = passwordValidationError == PasswordValidationError.NONE

    /**
     * Calls the validator on every read with no caching, so each DataSource query sees the latest
     * text.
     */
    private val passwordValidationError: PasswordValidationError
        get() = passwordValidator.validate(newPassword)

    // -------------------------------------------------------------------------
    // Helpers.

    private fun handleException(exception: Exception) {
        // A wrong-credentials API error here means the current password was wrong, so it gets its
        // own message; any other failure goes to the shared error handling.
        if (exception is DonkeyApiException && exception.isInvalidUsernameOrPassword) {
            view.notifyErrorOccurred(ErrorMessageType.INVALID_CURRENT_PASSWORD)
        }
        else onErrorOccurred(DonkeyError(exception))
    }

    private fun setLoading(value: Boolean) {
        loading = value
        // Refreshes the view so the finish button and spinner follow the new flag.
        view.notifyDataChanged()
    }

    // -------------------------------------------------------------------------
    // ChangePasswordView.DataSource.

    override fun isLoading() = loading

    override fun canFinish() = canContinue

    override fun hasEqualPasswords() = hasEqualPasswords

    override fun passwordValidationError() = passwordValidationError

    // -------------------------------------------------------------------------
    // ChangePasswordView.Delegate.

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    /**
     * Each text change stores the value and refreshes the view, so the finish button's enabled
     * state follows every keystroke.
     */
    override fun onCurrentPasswordChanged(password: String) {
        currentPassword = password
        view.notifyDataChanged()
    }

    override fun onFinishButtonClicked() {
        changePasswordIfPossible()
    }

    override fun onNewPasswordChanged(password: String) {
        newPassword = password
        view.notifyDataChanged()
    }

    override fun onRepeatPasswordChanged(password: String) {
        repeatPassword = password
        view.notifyDataChanged()
    }
}
