/*
 * Pairs a bank's display name with its BIC code.
 */
package app.quanonex.church.model

data class Bank(
    val name: String,
    val bic: String
)
