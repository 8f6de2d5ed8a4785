/*
 * One entry in MarkAsReadBody.posts, pairing a required id with from.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

@Keep
data class MarkPostRelatedAsReadBody(val id: String, val from: String)
