/*
 * Moshi-serialized input for the promote screen, holding the group to post in and the group or
 * event being promoted.
 */
package app.quanonex.church.promote

import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoteParameters(
    val groupToPlacePostIn: Group? = null,
    val group: Group? = null,
    val event: Event? = null
)
