package app.quanonex.church.authorizewithpin

import app.quanonex.church.donkey.DonkeyView

/**
 * A page that is only shown to a user who has entered the giving PIN; see AuthorizeWithPinController.
 */
interface AuthorizeWithPinView : DonkeyView {

    fun navigateBack(isModal: Boolean)

    /**
     * The handler receives the PinController of the opened page.
     */
    fun navigateToPinPage(presentModally: Boolean, controllerPreparationHandler: (Any) -> Unit)

}
