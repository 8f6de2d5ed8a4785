/*
 * Sealed base whose subclasses each pass a fixed LocalTransactionType to the constructor, so a
 * when over subclasses can be exhaustive.
 */
package app.quanonex.church.main.giving.transaction

sealed class LocalTransaction(val type: LocalTransactionType)
