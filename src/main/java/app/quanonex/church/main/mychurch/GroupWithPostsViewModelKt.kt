/*
 * Derived read-only properties over posts, recomputed on each access. Most of them filter through
 * postsWithoutConceptsAndLoadingIndicator, so concepts and loading indicators never count as
 * fetched posts, as the last createdAt or as unread. lastCreatedAt is null when only such entries
 * exist.
 */
@file:JvmName("GroupWithPostsViewModelKt")

package app.quanonex.church.main.mychurch

import app.quanonex.church.post.Post

val GroupWithPostsViewModel.hasConceptOrEditingPosts: Boolean
    get() = posts.any { it.isConcept || it.isEditing }

val GroupWithPostsViewModel.hasFetchedPostsAtLeastOneTime: Boolean
    get() = postsWithoutConceptsAndLoadingIndicator.isNotEmpty()

val GroupWithPostsViewModel.lastCreatedAt: String?
    get() = postsWithoutConceptsAndLoadingIndicator.lastOrNull()?.createdAt

val GroupWithPostsViewModel.postsWithoutConceptsAndLoadingIndicator: List<Post>
    get() = posts.filter { !it.isConcept && !it.isLoadingIndicator }

val GroupWithPostsViewModel.unreadPosts: List<Post>
    get() = postsWithoutConceptsAndLoadingIndicator.filter { it.postPlacedInGroupNotificationId != null }
