package app.quanonex.church.main.giving.moneytransfer

/**
 * Receipt footnote.
 *
 * @property key    The descriptive key for the item.
 * @property value  The value of the item.
 */
data class ReceiptFootNote(val key: String, val value: String? = null): ReceiptViewModel()
