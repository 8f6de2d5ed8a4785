/*
 * Drives the giving settings screen: it acts as the view's data source and click delegate, and as
 * the delegate of the pin page it opens. Displayed values are read from the giving and
 * payment-method repositories on every access, so nothing is cached here. A pin tap picks a mode
 * from whether a pin exists. An existing pin is authorized first, and success leads to the
 * change-pin page, whose controller is set up through a callback carrying this controller and the
 * mode.
 */
package app.quanonex.church.settings.payment

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.history.GivingHistoryParameters
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinConfirmationMode
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.PaymentMethodRepository
import app.quanonex.church.repository.SessionRepository
import app.ui.dispatch.UiCallbackDispatcher

class GivingSettingsController(
        private val view: GivingSettingsView,
        private val givingRepository: GivingRepository,
        private val paymentMethodRepository: PaymentMethodRepository,
        private val church: Church,
        sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
        GivingSettingsView.DataSource,
        GivingSettingsView.Delegate,
        PinController.Delegate {

    /**
     * Read from the repository on each access, so onViewResume sees the access state as it is when
     * the screen returns.
     */
    private val hasAccess: Boolean
        get() = givingRepository.hasAccess

    private val hasPin: Boolean
        get() = givingRepository.hasPin

    private val selectedPaymentMethod: SelectedPaymentMethod?
        get() = paymentMethodRepository.selectedPaymentMethod

    /**
     * The view's delegate and dataSource are late-initialised, so they must be assigned here
     * before the view reads them.
     */
    init {
        view.dataSource = this
        view.delegate = this
    }

    // ====================
    // GivingSettingsViewDelegate
    // ====================

    override fun onViewResume() {
        super.onViewResume()
        // Continue to the change pin page once access has been granted.
        if (hasAccess) navigateToPinPage(PinMode.CHANGE_PIN)
        // Asks the view to refresh from the data source, so it picks up a pin or payment method
        // changed on another page.
        view.notifyDataChanged()
    }

    override fun onSelectPaymentMethodButtonClicked() {
        view.navigateToSelectPaymentMethodPage(transitionType = TransitionType.PUSH)
    }

    override fun onCreateOrChangePinButtonClicked() {
        createOrChangePinButtonClicked()
    }

    override fun onHistoryButtonClicked() {
        val parameters = GivingHistoryParameters(TransitionType.PUSH)
        view.navigateToGivingHistoryPage(parameters, TransitionType.PUSH)
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    private fun createOrChangePinButtonClicked() {
        // With a pin stored, the user must first enter it (AUTHORIZE), and onAuthorized then opens
        // CHANGE_PIN. Without one, the page creates a new pin directly.
        val pinMode = if (hasPin) PinMode.AUTHORIZE else PinMode.CREATE_PIN
        navigateToPinPage(pinMode)
    }

    // ====================
    // GivingSettingsViewDelegate helpers
    // ====================

    private fun navigateToPinPage(pinMode: PinMode) {
        // The view only receives a callback. This controller and the mode are held inside the
        // dispatcher, so the pin page's controller can be prepared once that page exists.
        view.navigateToPinPage(UiCallbackDispatcher(0, this, pinMode)::invoke)
    }

    // ====================
    // GivingSettingsViewDataSource
    // ====================

    override fun appType(): AppType = church.appType

    override fun hasPin(): Boolean = hasPin

    override fun selectedPaymentMethod(): SelectedPaymentMethod? = selectedPaymentMethod

    // ====================
    // PinControllerDelegate
    // ====================

    override fun onAuthorized() {
        navigateToPinPage(PinMode.CHANGE_PIN)
    }

    override fun onAuthorizationFailed() {
        super.onAuthorizationFailed()
    }

    override fun onPinCreateOrChangeCanceled() {
        super.onPinCreateOrChangeCanceled()
    }

    companion object {
        /**
         * Prepares the pin page's controller, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun navigateToPinPageAction(controller: GivingSettingsController, pinMode: PinMode, pinPageController: Any?) {
            // Throws ClassCastException if anything other than a PinController is handed in. The
            // delegate is set so that authorization and cancel events come back to this
            // controller.
            val pinController = pinPageController as PinController
            pinController.delegate = controller
            pinController.pinFlow = PinFlow(
                    Page.PAYMENT,
                    pinMode,
                    PinDescriptionType.CREATE_SETTINGS,
                    PinConfirmationMode.CLOSE,
                    false,
                    true
            )
        }
    }
}
