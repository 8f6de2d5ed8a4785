/*
 * Derives integer notification ids by hashing the group id and the post identifier.
 */
@file:JvmName("PostDetailParametersKt")

package app.quanonex.church.post.detail

import app.quanonex.church.post.notificationId

val PostDetailParameters.groupNotificationId get() = groupId.hashCode()

/**
 * Uses post.notificationId when a post is present and postId otherwise; with neither, the result
 * is null. For example, no post and postId "abc" gives "abc".hashCode().
 */
val PostDetailParameters.postNotificationId get() = (if (post != null) post.notificationId else postId)?.hashCode()
