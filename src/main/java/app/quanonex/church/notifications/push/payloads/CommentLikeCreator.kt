/*
 * Holds an id plus first and last name, all non-null strings.
 */
package app.quanonex.church.notifications.push.payloads

import androidx.annotation.Keep

@Keep
data class CommentLikeCreator(
    val id: String,
    val firstName: String,
    val lastName: String
)
