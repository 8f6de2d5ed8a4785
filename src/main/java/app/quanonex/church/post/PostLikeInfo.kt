package app.quanonex.church.post

import app.quanonex.church.model.LikeType

/**
 * Like summary; the defaults describe a post with no likes.
 */
data class PostLikeInfo(
    val likeFromSignedInUser: LikeType? = null,
    val totalLikeCount: Int = 0,
    val likesByCount: Map<LikeType, Int> = emptyMap(),
    val mostRecentLikerNameOtherThanSignedInUser: String? = null
)
