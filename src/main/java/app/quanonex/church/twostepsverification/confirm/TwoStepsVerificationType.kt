package app.quanonex.church.twostepsverification.confirm

/**
 * SIGN_IN confirms a sign-in that requires a second step; ENABLE confirms switching a method on.
 */
enum class TwoStepsVerificationType {
    SIGN_IN,
    ENABLE
}
