/*
 * Builds the cost text shown next to a payment option from a fixed amount, a percentage, or both.
 */
package app.quanonex.church.model

import app.quanonex.church.common.extension.core.formatAsCurrency

fun formatTransactionCosts(
    transactionCostsAmount: Double?,
    transactionCostsPercentage: Double?
): String? {
    // For example, amount 0.25 and percentage 1.5 give "+ <0.25 as currency> + 1.5%". A whole
    // percentage prints as "2.0%". With neither value set, the result is null.
    if (transactionCostsAmount != null && transactionCostsPercentage != null) {
        return "+ ${transactionCostsAmount.formatAsCurrency()} + $transactionCostsPercentage%"
    }
    if (transactionCostsAmount != null) {
        return "+ ${transactionCostsAmount.formatAsCurrency()}"
    }
    if (transactionCostsPercentage != null) {
        return "+ $transactionCostsPercentage%"
    }
    return null
}
