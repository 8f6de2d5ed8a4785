/*
 * Adds a derived flag that is true only when groupMemberState is APPROVED.
 */
@file:JvmName("MinimalGroupKt")

package app.quanonex.church.group

import app.quanonex.church.model.GroupMemberState

val MinimalGroup.isApprovedMember: Boolean
    get() {
        return groupMemberState == GroupMemberState.APPROVED
    }
