/*
 * Request body for liking a comment, carrying the chosen like type.
 */
package app.quanonex.church.api.comment

import androidx.annotation.Keep
import app.quanonex.church.model.LikeType

@Keep
data class LikeCommentBody(
        val type: LikeType
)
