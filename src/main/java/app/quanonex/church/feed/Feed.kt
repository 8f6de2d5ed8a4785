/*
 * A feed's identity and display data, and a conversion that builds a feed from a post's creator
 * fields.
 */
package app.quanonex.church.feed

import app.quanonex.church.model.Image
import app.quanonex.church.post.Post

data class Feed(
    val id: String,
    val name: String,
    val description: String?,
    val image: Image?,
)

fun Post.toFeed(): Feed? {
    /**
     * Local copies let the null checks below smart-cast to non-null values.
     */
    val creatorId = creatorId
    val creatorName = creatorName
    val creatorImage = creatorImage

    return if (creatorId != null && creatorName != null && creatorImage != null) {
        Feed(
            id = creatorId,
            name = creatorName,
            description = null,
            image = creatorImage,
        )
    } else {
        null
    }
}
