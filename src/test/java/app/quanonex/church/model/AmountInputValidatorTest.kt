package app.quanonex.church.model

import org.junit.Assert.assertEquals
import org.junit.Test

class AmountInputValidatorTest {
    private val validator = AmountInputValidator()
    private val separator = validator.decimalSeparator

    @Test
    fun aLeadingZeroTakesTheSeparatorBehindItAndKeepsTheDigitsInOrder() {
        assertEquals("0${separator}5", validator.validate("05"))
        // The user deletes the separator and types another digit: "050" reads 0.50, not 0.05.
        assertEquals("05", validator.validate("05"))
        assertEquals("0${separator}50", validator.validate("050"))
    }
}
