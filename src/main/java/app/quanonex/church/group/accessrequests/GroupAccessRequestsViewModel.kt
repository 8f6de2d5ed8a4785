package app.quanonex.church.group.accessrequests

/**
 * One row of the access requests list: a group's name or a member asking to join it.
 */
sealed class GroupAccessRequestsViewModel
