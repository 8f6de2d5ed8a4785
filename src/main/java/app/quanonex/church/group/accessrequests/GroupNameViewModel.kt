package app.quanonex.church.group.accessrequests

/**
 * The header above the access requests of one group.
 */
data class GroupNameViewModel(
    val groupId: String,
    val title: String,
) : GroupAccessRequestsViewModel()
