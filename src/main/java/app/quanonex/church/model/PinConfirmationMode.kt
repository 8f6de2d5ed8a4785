package app.quanonex.church.model

/**
 * After the confirmation page: close the flow, or continue to the page it was started for.
 */
enum class PinConfirmationMode {
    CLOSE, CONTINUE
}
