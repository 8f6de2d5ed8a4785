/*
 * Holds a loading flag and a list of posts, with lookups by id, draft-like "concept" posts and
 * whether paging through a group has reached its end.
 */
package app.quanonex.church.post

import app.quanonex.church.model.Group
import app.quanonex.church.model.isMyChurch

data class PostsInformation(
    val isLoading: Boolean = false,
    val posts: List<Post> = emptyList()
) {
    fun containsPostId(postId: String): Boolean {
        return posts.any { it.id == postId }
    }

    fun getConceptPosts(): List<Post> {
        return posts.filter { it.isConcept }
    }

    fun hasFetchedAllPosts(group: Group, homeGroup: Group): Boolean {
        // The "my church" group stands for the home group. The last post of that group decides the
        // result; with no such post, it returns false.
        val actualGroup = if (group.isMyChurch) homeGroup else group
        return posts.lastOrNull { it.groupId == actualGroup.id }?.isFirstInGroup ?: false
    }
}
