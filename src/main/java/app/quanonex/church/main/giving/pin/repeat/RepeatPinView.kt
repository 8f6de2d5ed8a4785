/*
 * Contract for the page where a new PIN is typed again; it has PinView's PIN state without modal
 * or forgot-PIN handling, and its only forward step is the confirmation page.
 */
package app.quanonex.church.main.giving.pin.repeat

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode

interface RepeatPinView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun pin(): String?

        fun pinDescriptionType(): PinDescriptionType

        fun pinMode(): PinMode

        fun pinSize(): Int

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onPinChanged(pin: String?)

    }

    fun navigateBack()

    fun navigateToPinConfirmationPage(controllerPreparationHandler: (controller: Any) -> Unit)

}
