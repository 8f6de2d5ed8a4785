/*
 * Base controller for screens locked behind a PIN. On resume, when authorization is required and
 * access is not held, it opens the PIN page as a modal and registers itself as that page's
 * delegate. If authorization fails or PIN creation is canceled, it leaves the screen. Access is
 * revoked when the view is destroyed. The access flag is saved with the view state and read back
 * on restore, so a recreated screen does not prompt again.
 */
package app.quanonex.church.authorizewithpin

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.pin.PinController
import app.quanonex.church.model.Page
import app.quanonex.church.model.PinConfirmationMode
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository

abstract class AuthorizeWithPinController(
    private val view: AuthorizeWithPinView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), PinController.Delegate {

    /**
     * Value read back from saved state. It overrides the repository's value only until the next
     * resume clears it.
     */
    private var storedHasAccess: Boolean? = null
    private val hasPin: Boolean get() = givingRepository.hasPin

    val hasAccess: Boolean
        get() = storedHasAccess ?: givingRepository.hasAccess

    abstract val mustAuthorize: Boolean
    abstract val page: Page
    abstract val pinDescriptionType: PinDescriptionType

    fun navigateToPinPage(
        presentModally: Boolean,
        closeModally: Boolean,
        closeAfterConfirmation: Boolean,
    ) {
        // The PIN page authorizes when a PIN already exists and otherwise asks the user to create
        // one.
        view.navigateToPinPage(presentModally) {
            it as PinController
            it.delegate = this
            it.pinFlow = PinFlow(
                page = page,
                pinMode = if (hasPin) PinMode.AUTHORIZE else PinMode.CREATE_PIN,
                pinDescriptionType = pinDescriptionType,
                pinConfirmationMode = if (closeAfterConfirmation) PinConfirmationMode.CLOSE else PinConfirmationMode.CONTINUE,
                useModalPopTransition = closeModally,
            )
        }
    }

    // PinController.Delegate

    override fun onAuthorizationFailed() {
        // When authorization is optional, the screen stays open after a failure.
        if (mustAuthorize) {
            view.navigateBack(true)
        }
    }

    override fun onPinCreateOrChangeCanceled() {
        if (mustAuthorize) {
            view.navigateBack(true)
        }
    }

    // Controller lifecycle

    override fun onViewDestroy() {
        super.onViewDestroy()
        // This runs after the state is saved, so a recreated screen still sees the saved access
        // flag even though the repository no longer grants access.
        givingRepository.revokeAccess()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        savedState.bundle.apply {
            storedHasAccess = if (containsKey("hasAccess")) getBoolean("hasAccess") else null
        }
    }

    override fun onViewResume() {
        super.onViewResume()
        // Prompts with presentModally and closeModally true, and closeAfterConfirmation false, so
        // the PIN flow continues after confirmation.
        if (mustAuthorize && !hasAccess) {
            navigateToPinPage(true, true, false)
        }
        // Cleared after the check, so later reads of hasAccess use the repository's live value.
        storedHasAccess = null
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        state.bundle.apply {
            // Stores the effective value, which is the restored flag if one is still pending, else
            // the repository's.
            putBoolean("hasAccess", hasAccess)
        }
    }

}
