package app.quanonex.church.post

import app.quanonex.church.model.Image
import app.quanonex.church.model.LikeType

/**
 * One like by a user, with its reaction type and the profile details to show.
 */
data class PostLike(
    val userId: String,
    val type: LikeType,
    val firstName: String?,
    val lastName: String?,
    val image: Image?,
    val functions: List<String> = emptyList(),
    val about: String? = null
)
