package app.quanonex.church.model

/**
 * A list item's old and new data, handed to a view holder as the change payload.
 */
data class Change<T>(
    val oldData: T,
    val newData: T
)
