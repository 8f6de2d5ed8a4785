/*
 * Holds an optional postal address whose three parts may each be null.
 */
package app.quanonex.church.model

data class Address(
	val street: String? = null,
	val zipCode: String? = null,
	val city: String? = null
)
