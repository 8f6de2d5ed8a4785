/*
 * Checks that validate reports a single error, the first failing rule, in a fixed order: length,
 * letters, digits, then white space.
 */
package app.quanonex.church.model

import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordValidatorTest {
    private val validator = PasswordValidator()

    @Test
    fun rulesRunInOrderAndReportTheFirstFailure() {
        // This input is both too short and has a space, yet the length error is reported, so
        // length is checked before white space.
        assertEquals(PasswordValidationError.MUST_CONTAIN_AT_LEAST_EIGHT_CHARACTERS, validator.validate("abc 1"))
        assertEquals(PasswordValidationError.MUST_CONTAIN_CHARACTERS, validator.validate("12345678"))
        assertEquals(PasswordValidationError.MUST_CONTAIN_DIGITS, validator.validate("abcdefgh"))
        // Long enough and with letters and digits, so the space is the only rule left to fail.
        assertEquals(PasswordValidationError.WHITE_SPACE_NOT_ALLOWED, validator.validate("abcd 1234"))
        assertEquals(PasswordValidationError.NONE, validator.validate("abcd1234"))
    }
}
