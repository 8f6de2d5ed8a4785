package app.quanonex.church.authorizewithpin

import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl

/**
 * Base of the pages behind the giving PIN (fundraiser name, money transfer, create or edit
 * charity). The controller opens the PIN page over it when access is missing.
 */
abstract class AuthorizeWithPinViewImpl : DonkeyBaseActivity(), AuthorizeWithPinView {

    override fun navigateBack(isModal: Boolean) {
        hideKeyboard()
        finish(if (isModal) ModalPopActivityTransition else PopActivityTransition)
    }

    override fun navigateToPinPage(presentModally: Boolean, controllerPreparationHandler: (Any) -> Unit) {
        hideKeyboard()
        startActivity(
            PinViewImpl::class,
            controllerPreparationHandler,
            if (presentModally) ModalPushActivityTransition else PushActivityTransition
        )
    }
}
