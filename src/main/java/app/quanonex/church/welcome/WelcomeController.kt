package app.quanonex.church.welcome

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.webview.WebViewParameters

class WelcomeController(
    private val view: WelcomeView,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), WelcomeView.DataSource, WelcomeView.Delegate {

    /**
     * Set by the create-profile page when the account was confirmed but the stored credentials
     * were gone, so the user is told to sign in.
     */
    var hasConfirmedAccount: Boolean = false

    init {
        view.delegate = this
        view.dataSource = this
    }

    // Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        view.navigateToEnterEmailPage()
    }

    override fun onTermsAndConditionsClicked() {
        val title = resources.getString(R.string.legal_document_title_terms_and_conditions)
        val url = resources.getString(R.string.legal_url_sign_up_contract_terms_1)
        view.navigateToWebPage(WebViewParameters(title, url))
    }

    // DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        // An existing session skips the welcome screen.
        if (sessionRepository.isSignedIn()) {
            view.navigateToMainPage()
            return
        }
        if (hasConfirmedAccount) {
            hasConfirmedAccount = false
            view.notifyInformationMessage(InformationMessageType.ACCOUNT_CONFIRMED, emptyArray())
        }
    }
}
