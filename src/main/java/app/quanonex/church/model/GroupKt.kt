@file:JvmName("GroupKt")

package app.quanonex.church.model

import android.content.Context
import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getPluralString
import app.quanonex.church.common.extension.core.stripMarkdown
import app.quanonex.church.group.MinimalGroup

/**
 * The "my church" group stands for all of the user's groups together.
 */
val Group.isMyChurch: Boolean
    get() = type == GroupType.MY_CHURCH

val Group.isHome: Boolean
    get() = type == GroupType.HOME

val Group.isApprovedMember: Boolean
    get() = groupMemberState == GroupMemberState.APPROVED

val Group.isPendingMember: Boolean
    get() = groupMemberState == GroupMemberState.PENDING

/**
 * Anyone may join these groups; the others need an invitation.
 */
val Group.isStartOrOpen: Boolean
    get() = type == GroupType.START || type == GroupType.OPEN

val Group.hasReadAllPosts: Boolean
    get() = numberOfUnreadPosts == 0

val Group.hasUnapprovedMembers: Boolean
    get() = numberOfUnapprovedMembers > 0

val Group.notificationId: Int
    get() = id.hashCode()

/**
 * Admins of a group with open access requests see how many are waiting; everyone else sees the
 * number of members. The "my church" group has no subtitle.
 */
fun Group.getToolbarSubtitle(context: Context): String = when {
    isMyChurch -> ""
    canEdit && hasUnapprovedMembers -> context.getPluralString(
        R.plurals.groupDetailListUnapprovedGroupMemberSectionTitle,
        numberOfUnapprovedMembers
    )
    else -> context.getPluralString(R.plurals.group_member_count, numberOfApprovedMembers)
}

/**
 * The group's name, followed by its description without markdown when it has one.
 */
@Suppress("UNUSED_PARAMETER")
fun Group.getPromotionMessage(resources: Resources): String {
    val caption: String? = description?.stripMarkdown()
    return "$name${if (caption.isNullOrBlank()) "" else "\n\n$caption"}"
}

fun Group.toMinimalGroup() = MinimalGroup(
    id = id,
    name = name,
    image = image,
    isHome = isHome,
    numberOfApprovedMembers = numberOfApprovedMembers,
    groupMemberState = groupMemberState
)
