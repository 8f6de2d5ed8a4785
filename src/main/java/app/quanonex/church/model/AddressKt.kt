@file:JvmName("AddressKt")

package app.quanonex.church.model

import app.quanonex.church.common.extension.core.isNotNullOrBlank

/**
 * Address is complete if all 3 properties are non-blank strings
 * @return true if all properties are non-blank, else false
 */

fun Address.isComplete(): Boolean {
	return (street).isNotNullOrBlank() &&
		(zipCode).isNotNullOrBlank() &&
		(city).isNotNullOrBlank()
}

/**
 * True only when all three fields are null or blank. An address with one field filled is neither
 * blank nor complete.
 */
fun Address.isNullOrBlank(): Boolean {
	return (street.isNullOrBlank() &&
		zipCode.isNullOrBlank() &&
		city.isNullOrBlank())
}
