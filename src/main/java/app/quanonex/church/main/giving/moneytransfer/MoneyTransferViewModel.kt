/*
 * Sealed base class for the transfer view models, each carrying a MoneyTransferType.
 */
package app.quanonex.church.main.giving.moneytransfer

sealed class MoneyTransferViewModel(
    val type: MoneyTransferType
)
