package app.quanonex.church.api.group

import androidx.annotation.Keep

/**
 * DTO for the body of a call to the service.
 */
@Keep
data class UpdateGroupMemberBody(
    val isAdmin: Boolean
)
