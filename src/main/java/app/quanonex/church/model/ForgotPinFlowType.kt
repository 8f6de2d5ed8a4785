/*
 * Whether only the PIN, or the PIN and the password, were forgotten.
 */
package app.quanonex.church.model

enum class ForgotPinFlowType {
    FORGOT_PIN, FORGOT_PIN_AND_FORGOT_PASSWORD
}
