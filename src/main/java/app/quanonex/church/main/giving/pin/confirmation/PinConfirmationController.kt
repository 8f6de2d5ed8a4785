/*
 * Decides what the PIN confirmation screen shows and where its continue button leads, based on a
 * PinFlow that callers assign after construction. The constructor registers this controller as the
 * view's data source and delegate. The view then asks it for the title and button variants. The
 * continue tap either resets to the main page or hands the target page back to the view.
 */
package app.quanonex.church.main.giving.pin.confirmation

import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.MainParameters
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinConfirmationMode
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.SessionRepository

class PinConfirmationController : DonkeyController, PinConfirmationView.DataSource, PinConfirmationView.Delegate {

    private val view: PinConfirmationView
    /**
     * Starts as a default PinFlow, and whatever it holds when the view queries it decides the
     * title, the button label and the continue target.
     */
    var pinFlow: PinFlow = PinFlow()
    private val deepLinkRepository: DeepLinkRepository

    constructor(view: PinConfirmationView, deepLinkRepository: DeepLinkRepository, sessionRepository: SessionRepository) : super(view, sessionRepository) {
        this.view = view
        this.deepLinkRepository = deepLinkRepository
        view.dataSource = this
        view.delegate = this
    }

    //
    // PinConfirmationView.DataSource
    //
    override fun closeAfterConfirmation(): Boolean {
        return pinFlow.pinConfirmationMode == PinConfirmationMode.CLOSE
    }

    override fun isPinChanged(): Boolean {
        return pinFlow.pinMode == PinMode.CHANGE_PIN
    }

    //
    // PinConfirmationView.Delegate
    //
    override fun onBackButtonClicked() {
    }

    override fun onContinueButtonClicked() {
        val page = pinFlow.page
        when (page) {
            Page.MAIN -> {
                // The main page has its own navigation call, which clears and restarts the task
                // and opens the tab taken from the deep-link repository; useModalPopTransition
                // picks the transition.
                val parameters = MainParameters(activeTab = deepLinkRepository.activeTab)
                view.navigateToMainPage(parameters, if (pinFlow.useModalPopTransition) TransitionType.MODAL_POP else TransitionType.POP, IntentFlagType.CLEAR_TASK_AND_NEW_TASK)
            }
            else -> {
                view.navigateTo(page, pinFlow.useModalPopTransition)
            }
        }
    }
}
