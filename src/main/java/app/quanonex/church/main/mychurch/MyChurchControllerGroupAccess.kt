/*
 * Toggles access to a shared group according to its member state. A pending request is withdrawn,
 * and without membership access is requested. Either branch then notifies the view with an
 * information message that carries the group's name. An approved member triggers no repository
 * call. Failures from either branch are caught once in withdrawOrRequestGroupAccess and passed to
 * onErrorOccurred.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.isStartOrOpen
import app.quanonex.church.post.SharedGroup

/**
 * Withdraws the group access request or creates a new one, depending on the current status.
 */
internal suspend fun MyChurchController.withdrawOrRequestGroupAccess(sharedGroup: SharedGroup) {
    try {
        when (sharedGroup.groupMemberState) {
            GroupMemberState.APPROVED -> return // Nothing to do.
            GroupMemberState.PENDING -> withdrawGroupAccessRequest(sharedGroup)
            GroupMemberState.NONE -> requestGroupAccess(sharedGroup)
        }
    } catch (exception: Exception) {
        onErrorOccurred(DonkeyError(exception))
    }
}

private suspend fun MyChurchController.withdrawGroupAccessRequest(sharedGroup: SharedGroup) {
    groupRepository.withdrawAccessRequest(sharedGroup.id)
    val type = InformationMessageType.GROUP_ACCESS_REQUEST_WITHDRAWN
    view.notifyInformationMessage(type, arrayOf(sharedGroup.name))
}

private suspend fun MyChurchController.requestGroupAccess(sharedGroup: SharedGroup) {
    // The group returned by requestAccess, not sharedGroup, chooses the message below:
    // isStartOrOpen gives ADDED_TO_GROUP and any other state gives GROUP_ACCESS_REQUESTED. It also
    // supplies the name that is shown.
    val group = groupRepository.requestAccess(sharedGroup.id)

    // Set the information message.
    val type = when (group.isStartOrOpen) {
        true -> InformationMessageType.ADDED_TO_GROUP
        else -> InformationMessageType.GROUP_ACCESS_REQUESTED
    }
    view.notifyInformationMessage(type, arrayOf(group.name))
}
