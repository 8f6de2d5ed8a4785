/*
 * Contract of the giving settings screen. The view reads the app type, whether a PIN exists and
 * the selected payment method from its DataSource, and it reports button clicks to its Delegate,
 * which can answer by opening the pin page.
 */
package app.quanonex.church.settings.payment

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.AppType
import app.quanonex.church.model.SelectedPaymentMethod

interface GivingSettingsView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    /**
     * The handler receives the pin page's controller, so the caller can prepare it.
     */
    fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit)

    interface DataSource {
        fun appType(): AppType
        fun hasPin(): Boolean
        fun selectedPaymentMethod(): SelectedPaymentMethod?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onCreateOrChangePinButtonClicked()
        fun onHistoryButtonClicked()
        fun onSelectPaymentMethodButtonClicked()
    }
}
