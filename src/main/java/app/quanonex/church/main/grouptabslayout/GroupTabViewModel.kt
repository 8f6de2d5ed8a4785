package app.quanonex.church.main.grouptabslayout

import app.quanonex.church.main.calendar.GroupWithEventsViewModel
import app.quanonex.church.main.mychurch.GroupWithPostsViewModel
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.isMyChurch

/**
 * The tab of one group. [isHidden] is set on the my church tab while the sticky my church tab
 * stands over it.
 */
data class GroupTabViewModel(
    val id: String,
    val name: String,
    val image: Image?,
    val badge: Int,
    val isSelected: Boolean,
    val isHidden: Boolean = false
) : TabViewModel(TabType.GROUP)

/** Equal to any other, so the tab list's diff keeps it unchanged. */
class DiscoverTabViewModel : TabViewModel(TabType.DISCOVER) {
    override fun equals(other: Any?) = other is DiscoverTabViewModel
    override fun hashCode() = type.hashCode()
}

class CreateGroupTabViewModel : TabViewModel(TabType.CREATE_GROUP) {
    override fun equals(other: Any?) = other is CreateGroupTabViewModel
    override fun hashCode() = type.hashCode()
}

private fun Group.toGroupTabViewModel(badge: Int, isSelected: Boolean, isStickyTabVisible: Boolean) =
    GroupTabViewModel(
        id = id,
        name = name,
        image = image,
        badge = badge,
        isSelected = isSelected,
        isHidden = isStickyTabVisible && isMyChurch
    )

/**
 * The badge shows the group's unread posts.
 */
fun GroupWithPostsViewModel.mapToGroupTabViewModel(isStickyTabVisible: Boolean = false) =
    group.toGroupTabViewModel(group.numberOfUnreadPosts, isSelected, isStickyTabVisible)

fun List<GroupWithPostsViewModel>.mapToGroupTabViewModels(isStickyTabVisible: Boolean = false): List<TabViewModel> =
    map { it.mapToGroupTabViewModel(isStickyTabVisible) }

fun GroupWithEventsViewModel.mapToGroupTabViewModel(isStickyTabVisible: Boolean = false) =
    group.toGroupTabViewModel(0, isSelected, isStickyTabVisible)

fun List<GroupWithEventsViewModel>.toGroupTabViewModels(isStickyTabVisible: Boolean = false): List<TabViewModel> =
    map { it.mapToGroupTabViewModel(isStickyTabVisible) }
