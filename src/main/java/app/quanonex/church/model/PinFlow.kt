package app.quanonex.church.model

/**
 * Holds the current state of the Pin protection flow.
 */
data class PinFlow(
    val page: Page = Page.MAIN,
    val pinMode: PinMode = PinMode.CREATE_PIN,
    val pinDescriptionType: PinDescriptionType = PinDescriptionType.UNKNOWN,
    val pinConfirmationMode: PinConfirmationMode = PinConfirmationMode.CONTINUE,
    val useModalPopTransition: Boolean = false,
    val revokeAccessOnDestroy: Boolean = false,
)
