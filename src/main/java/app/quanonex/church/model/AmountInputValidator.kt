package app.quanonex.church.model

import app.quanonex.church.common.extension.core.count
import app.quanonex.church.common.extension.core.toFloat
import app.quanonex.church.donkey.DonationAmountExceeded

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class AmountInputValidator {
	/**
	 * Read once from the default locale at construction, so input uses ',' or '.' depending on the
	 * device.
	 */
	val decimalSeparator =  DecimalFormatSymbols.getInstance().decimalSeparator
	val decimalFormat = DecimalFormat("#" + decimalSeparator + "##")
	var currentAmountInput = ""
	private set

	/**
	 * Validates input string of monetary amount using the locale's decimal separator.
	 * E.g. 1,25
	 * Allows at most one decimal separator, with maximum of 2 decimals.
	 * Prevents starting with two zeros.
	 * Throws DonationAmountExceeded for amounts higher than 7500 with at most 2 decimals.
	 */
	fun validate(amountInput: String): String {
		val startsWithZero = amountInput.startsWith("0")
        val secondChar = amountInput.getOrNull(1)

		/**
         * Checks if double leading zero or more than one decimal separator.
         */
		val incorrectFormat = startsWithZero && secondChar != null && secondChar == '0'
		val multipleComma = amountInput.count(decimalSeparator) > 1
		// The text after the first separator is the fraction part. "1,255" has three decimals and
		// is rejected.
		val tooManyDecimals = amountInput.split(decimalSeparator).elementAtOrNull(1)?.let { it.length > 2 } ?: false
		// Parsed with the locale-specific format, so "7500,01" counts as above the 7500 limit.
		val aboveMaxDonationAmount = amountInput.toFloat(decimalFormat) > 7500f
        // Throws only when the decimals are valid. "7600,123" is silently rejected instead,
        // keeping the previous value.
        if(!tooManyDecimals && aboveMaxDonationAmount) throw DonationAmountExceeded()
		return when {
			// reject new input value
			incorrectFormat ||
				multipleComma ||
				tooManyDecimals ||
				aboveMaxDonationAmount -> {
				// Rejected input returns the last accepted value and leaves the state unchanged.
				currentAmountInput
			}
			startsWithZero && !currentAmountInput.contains(decimalSeparator) && !amountInput.contains(
				decimalSeparator
			) -> {
				 // auto format input with leading zero
				val formatted = secondChar?.let {
					// Inserts a separator after the leading zero. With ',' as separator, "05"
					// becomes "0,5" and a lone "0" becomes "0,".
					amountInput.substring(0, 1) + decimalSeparator + amountInput.substring(1)
				} ?: "$amountInput$decimalSeparator"
				currentAmountInput = formatted
				formatted
			}
			// new value accepted, update properties and return new value
			else -> {
				currentAmountInput = amountInput
				amountInput
			}
		}
	}

	/**
	 * Bypasses validate(), so the caller must pass an already acceptable amount.
	 */
	fun setCurrentAmount(amountInput: String) {
		currentAmountInput = amountInput
	}
}
