package app.quanonex.church.model

/**
 * A forgotten-PIN flow in progress and the PIN flow to resume afterwards.
 */
data class ForgotPinFlow(
    val type: ForgotPinFlowType,
    val pinFlow: PinFlow?
)
