/*
 * Holds a transfer amount and the resulting new balance, tagged as a balance-only update.
 */
package app.quanonex.church.main.giving.moneytransfer

data class UpdateBalanceViewModel(
    val amount: Double,
    val newBalanceAmount: Double
) : MoneyTransferViewModel(MoneyTransferType.UPDATE_BALANCE)
