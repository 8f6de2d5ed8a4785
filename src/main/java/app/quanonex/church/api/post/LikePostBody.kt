package app.quanonex.church.api.post

import androidx.annotation.Keep
import app.quanonex.church.model.LikeType

/**
 * Posted to v1/posts/{postId}/like; the type selects which reaction is recorded.
 */
@Keep
data class LikePostBody(
    val type: LikeType
)
