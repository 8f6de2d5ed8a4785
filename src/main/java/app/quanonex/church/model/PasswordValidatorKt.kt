/*
 * Turns a password validation result into a localized message, reading the text from the app's
 * string resources through the given context.
 */
package app.quanonex.church.model

import android.content.Context

import app.quanonex.church.R

fun PasswordValidationError.toString(context: Context): String? {
    // NONE maps to null, so a null result means the password passed. Because this is a when
    // expression with no else, a new enum value needs a case here.
    return when (this) {
        PasswordValidationError.MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS -> context.getString(R.string.must_contain_at_least_eight_characters)
        PasswordValidationError.MUST_CONTAIN_CHARACTERS -> context.getString(R.string.must_contain_characters)
        PasswordValidationError.MUST_CONTAIN_DIGITS -> context.getString(R.string.must_contain_digits)
        PasswordValidationError.WHITE_SPACE_NOT_ALLOWED -> context.getString(R.string.white_space_not_allowed)
        PasswordValidationError.NONE -> null
    }
}
