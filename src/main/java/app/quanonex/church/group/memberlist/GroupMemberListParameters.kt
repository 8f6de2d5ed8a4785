package app.quanonex.church.group.memberlist

import app.quanonex.church.model.Group

/**
 * The group whose approved members are listed; sent as JSON in the "parameters" intent extra.
 */
data class GroupMemberListParameters(
    val group: Group,
)
