package app.quanonex.church.main.giving.moneytransfer

/**
 * Receipt items.
 *
 * @property key    The descriptive key for the item.
 * @property value  The value of the item.
 */
data class ReceiptItem(val key: String, val value: String): ReceiptViewModel()
