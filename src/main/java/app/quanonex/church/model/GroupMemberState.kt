package app.quanonex.church.model

/**
 * The signed-in user's membership of a group: none, asked for access, or member.
 */
enum class GroupMemberState {
    APPROVED, NONE, PENDING
}
