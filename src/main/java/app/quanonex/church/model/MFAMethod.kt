package app.quanonex.church.model

/**
 * How a sign-in is confirmed: a code by SMS or one from an authenticator app.
 */
enum class MFAMethod {
    SMS_MFA, SOFTWARE_TOKEN_MFA
}
