package app.quanonex.church.search.models

import app.quanonex.church.model.Image

/**
 * A group that matches the search query, shown by its picture and name.
 */
data class SearchGroup(
    val id: String,
    val name: String,
    val image: Image?,
)
