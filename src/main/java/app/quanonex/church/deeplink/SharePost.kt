/*
 * A deep link naming one post by id within its Group.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.model.Group

data class SharePost(
    val group: Group,
    val postId: String
) : DeepLink()
