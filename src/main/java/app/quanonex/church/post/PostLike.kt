/*
 * Represents one user's like on a post with optional profile details, and turns it into a
 * MinimalUser when enough profile data exists.
 */
package app.quanonex.church.post

import app.quanonex.church.model.Image
import app.quanonex.church.model.LikeType
import app.quanonex.church.user.MinimalUser

data class PostLike(
    val userId: String,
    val type: LikeType,
    val firstName: String?,
    val lastName: String?,
    val image: Image?,
    val functions: List<String> = emptyList(),
    val about: String? = null
)

fun PostLike.toMinimalUser(): MinimalUser? {
    return if (firstName != null && lastName != null) {
        MinimalUser(
            id = userId,
            firstName = firstName,
            lastName = lastName,
            image = image,
            functions = functions,
            about = about
        )
    } else {
        // A like missing either name yields no MinimalUser, so callers must handle null.
        null
    }
}
