package app.quanonex.church.common.ui.recyclerview

/**
 * The place of a row in a sectioned list: the section, then the row within that section.
 */
data class IndexPath(
    val section: Int,
    val row: Int,
)
