/*
 * Holds what PostContentView needs to pick and configure one attachment.
 */
package app.quanonex.church.post.content

import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup

data class PostContentViewModel(
    val isReadOnly: Boolean = false,
    val canEdit: Boolean = false,
    val group: SharedGroup? = null,
    val event: SharedEvent? = null
)
