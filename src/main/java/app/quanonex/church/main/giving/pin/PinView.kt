/*
 * Contract for the PIN entry page: the view draws the PIN from DataSource and reports each edit
 * through onPinChanged. The next page's controller reaches each navigateTo handler typed as Any,
 * so using it needs a cast.
 */
package app.quanonex.church.main.giving.pin

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode

interface PinView : DonkeyView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun isModal(): Boolean

        fun pin(): String?

        fun pinDescriptionType(): PinDescriptionType

        fun pinMode(): PinMode

        fun pinSize(): Int

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onForgotPinButtonClicked()

        /**
         * The PIN is nullable, so the delegate must handle null as well as partly typed input.
         */
        fun onPinChanged(pin: String?)

    }

    fun navigateBack()

    /**
     * Starts the main page in a new task, so back cannot return to the PIN pages.
     */
    fun navigateToMainPage()

    fun navigateToForgotPinPage(controllerPreparationHandler: (Any) -> Unit)

    fun navigateToRepeatPinPage(controllerPreparationHandler: (Any) -> Unit)

}
