/*
 * Runs the account screen: in init it registers itself as the view's data source and delegate, and
 * from then on turns each button tap into a navigation call on the view. Sign-out goes through a
 * confirmation coroutine, and only a confirmed answer starts it. It then sets the shared
 * isSigningOut flag, which the view reads to show its blocking indicator and which stops back
 * navigation while the session is cleared. For change password, it hands the view a handler that
 * makes this controller the next controller's delegate, so onPasswordChanged can report success
 * here.
 */
package app.quanonex.church.myaccount

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.myaccount.changepassword.ChangePasswordController
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.webview.WebViewParameters
import kotlinx.coroutines.Dispatchers

class MyAccountController(
    private val view: MyAccountView,
    private val resources: Resources,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), MyAccountView.DataSource, MyAccountView.Delegate, ChangePasswordController.Delegate {

    // Private properties

    private var isSigningOut = false
        set(value) {
            // Every assignment, even of the same value, asks the view to refresh, so the view's
            // reading of isSigningOut follows the flag.
            field = value
            view.notifyDataChanged()
        }
    /**
     * Read from the repository on each access rather than cached; it is null when no user is
     * signed in.
     */
    private val signedInUser: SignedInUser?
        get() = sessionRepository.signedInUser

    // Lifecycle

    init {
        // Both are assigned before the view needs them, since the view's dataSource and delegate
        // are lateinit and throw if read unset.
        view.dataSource = this
        view.delegate = this
    }

    // Private methods

    private fun navigateBackIfPossible() {
        // Once sign-out is confirmed, back is ignored, so the user cannot leave the screen while
        // the session is being cleared.
        if (isSigningOut) return
        view.navigateBack()
    }

    private fun navigateToChangePasswordPage() {
        // Passes a function reference; the view forwards it to the new page, which calls it with
        // its controller.
        view.navigateToChangePasswordPage(::applyChangePasswordDelegate)
    }

    private fun signOutAndNavigateToWelcomePage() {
        // Runs on Main because the steps after signOut touch the view; notifications are cancelled
        // and the welcome page opened only after signOut.
        launchWithSupervisorScope(Dispatchers.Main) {
            sessionRepository.signOut()
            view.cancelAllPushNotifications()
            view.navigateToWelcomePage()
        }
    }

    private fun signOutIfConfirmed() {
        // confirmSignOut suspends until the dialog is answered; a false answer leaves the flag and
        // session unchanged.
        launchWithSupervisorScope {
            if (view.confirmSignOut()) {
                // The flag is raised before sign-out starts, so the indicator shows and back is
                // blocked for its whole duration.
                isSigningOut = true
                signOutAndNavigateToWelcomePage()
            }
        }
    }

    // MyAccountView.DataSource methods

    override fun canDeleteAccount(): Boolean = signedInUser?.canDeleteAccount ?: false

    override fun isSigningOut(): Boolean = isSigningOut

    // MyAccountView.Delegate methods

    override fun onBackButtonClicked() {
        navigateBackIfPossible()
    }

    override fun onChangePasswordButtonClicked() {
        navigateToChangePasswordPage()
    }

    override fun onDeleteAccountButtonClicked() {
        view.navigateToDeleteAccountPage()
    }

    override fun onSignOutButtonClicked() {
        signOutIfConfirmed()
    }

    override fun onTermsAndConditionsClicked() {
        val title = resources.getString(R.string.legal_document_title_terms_and_conditions)
        // The title and URL both come from string resources and travel together in
        // WebViewParameters.
        val url = resources.getString(R.string.legal_url_sign_up_contract_terms_1)
        view.navigateToWebPage(WebViewParameters(title, url))
    }

    override fun onTwoStepsVerificationSettingsButtonClicked() {
        view.navigateToTwoStepsVerificationSettingsPage()
    }

    // ChangePasswordController.Delegate

    override fun onPasswordChanged() {
        view.notifyInformationMessage(InformationMessageType.PASSWORD_SUCCESSFULLY_CHANGED, emptyArray())
    }

    // Helper methods

    // Makes this controller the delegate of the change password controller
    private fun applyChangePasswordDelegate(controller: Any) {
        (controller as ChangePasswordController).delegate = this
    }

}
