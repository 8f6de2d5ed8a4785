/*
 * What the PIN page is for: checking, changing or creating a PIN.
 */
package app.quanonex.church.model

enum class PinMode {
    AUTHORIZE, CHANGE_PIN, CREATE_PIN
}
