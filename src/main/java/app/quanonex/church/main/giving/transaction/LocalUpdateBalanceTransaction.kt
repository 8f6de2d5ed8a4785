/*
 * Carries only a balance amount, under the UPDATE_BALANCE transaction type.
 */
package app.quanonex.church.main.giving.transaction

data class LocalUpdateBalanceTransaction(
    val amount: Double
) : LocalTransaction(LocalTransactionType.UPDATE_BALANCE)
