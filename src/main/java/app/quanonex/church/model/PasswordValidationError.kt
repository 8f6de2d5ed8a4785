/*
 * The result of checking a new password; NONE means it passes.
 */
package app.quanonex.church.model

enum class PasswordValidationError {
    MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS,
    MUST_CONTAIN_CHARACTERS,
    MUST_CONTAIN_DIGITS,
    NONE,
    WHITE_SPACE_NOT_ALLOWED
}
