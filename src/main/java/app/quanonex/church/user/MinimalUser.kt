/*
 * Holds the fields a user row shows: name parts, an optional image, functions and about text.
 */
package app.quanonex.church.user

import app.quanonex.church.model.Image

data class MinimalUser(
    val id: String,
    val emailAddress: String = "",
    val firstName: String,
    val lastName: String,
    val image: Image? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null
)
