/*
 * Immutable state for one group's post feed: the shown group, the home group, its posts (empty by
 * default) and flags for posting rights, newer posts, the default group, refreshing and selection.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.model.Group
import app.quanonex.church.post.Post

data class GroupWithPostsViewModel(
    val group: Group,
    val homeGroup: Group,
    val posts: List<Post> = emptyList(),
    val canCreatePosts: Boolean,
    val hasNewerPosts: Boolean,
    val isDefaultGroup: Boolean,
    val isRefreshing: Boolean,
    val isSelected: Boolean
)
