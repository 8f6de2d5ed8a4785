package app.quanonex.church.repository

/**
 * Only this module can build it. Equality compares the ID lists.
 */
data class TransactionIdsResponse internal constructor(val transactionIds: List<String>)
