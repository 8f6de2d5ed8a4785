/*
 * Checks a password against rules for length, letters, digits and whitespace, and returns the
 * first rule it breaks or NONE.
 */
package app.quanonex.church.model

import app.quanonex.church.common.extension.core.contains

class PasswordValidator {
    fun validate(password: String): PasswordValidationError {
        // The checks run in order, so only the first failure is reported. For example, "abc 12"
        // fails on length before the space is ever checked.
        return if (password.length < 8) {
            PasswordValidationError.MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS
        } else if (!password.contains("[A-Za-z]")) {
            PasswordValidationError.MUST_CONTAIN_CHARACTERS
        } else if (!password.contains("\\d")) {
            PasswordValidationError.MUST_CONTAIN_DIGITS
        } else if (password.contains("\\s")) {
            PasswordValidationError.WHITE_SPACE_NOT_ALLOWED
        } else {
            PasswordValidationError.NONE
        }
    }
}
