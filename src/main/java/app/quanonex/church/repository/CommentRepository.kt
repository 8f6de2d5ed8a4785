/*
 * Keeps an in-memory list of comments per post and pushes changes to registered observers. Create,
 * update and load store the server's result without notifying anyone. Delete and like work the
 * other way: they change the cache and notify observers first, then call the API, and on failure
 * they restore and re-notify the previous list and rethrow. getComments reads only the cache, so
 * it returns an empty list until a load or write has stored one for that post; the cache is
 * emptied on sign-out, account deletion and session invalidation.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.comment.CommentApi
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.model.Comment
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.post.PostLike

class CommentRepository(
	internal val commentApi: CommentApi,
	private val session: Session
) : CommentRepositorySubject, SessionRepository.Observer {

	interface Observer {
		fun onCommentsUpdated(postId: String, comments: List<Comment>) {}
	}

	/**
	 * Both fields are replaced rather than mutated, so a forEach over observers runs on the set as
	 * it was when the call began.
	 */
	private var observers: Set<Observer> = setOf()
	private var commentsByPostId = mapOf<String, List<Comment>>()

	private fun clearComments() {
		commentsByPostId = mapOf()
	}

	private fun updateCommentsAndNotifyObserversIfNeeded(
		postId: String,
		comments: List<Comment>,
		notifyObservers: Boolean = true
	) {
		// The new list replaces any earlier list for this post.
		commentsByPostId = commentsByPostId + (postId to comments)
		if (notifyObservers) {
			observers.forEach { it.onCommentsUpdated(postId, comments) }
		}
	}

	override fun addObserver(observer: Observer) {
		observers += observer
	}

	suspend fun createComment(
		postId: String,
		message: String,
		replyToComment: Comment?
	): Comment = session.withAccessToken {
		// The new comment is prepended to this list, which is read before the request is sent.
		val comments = getComments(postId)
		commentApi.createComment(postId, message, replyToComment).also {
			updateCommentsAndNotifyObserversIfNeeded(
				postId = postId,
				comments = listOf(it) + comments,
				notifyObservers = false,
			)
		}
	}

	suspend fun deleteComment(postId: String, comment: Comment) = session.withAccessToken {
		val originalComments = getComments(postId)

		// Find out if we need to keep a "hole", and if so where
		val rootComment = originalComments.find { it.id == comment.threadRootCommentId }
		// If no root is found, rootComment is null and this counts comments whose
		// threadRootCommentId is null.
		val rootCommentReplyCount = originalComments.count {
			it.threadRootCommentId == rootComment?.id
		}
		val isThreadRootCommentWithReplies = rootCommentReplyCount > 1
		// A comment counts as a thread root when any cached comment points at its id. It is then
		// kept as a tombstone, with message and creator cleared, rather than removed.
		val isThreadRootComment = originalComments.any {
			it.threadRootCommentId == comment.id
		}

		if (isThreadRootComment) {
			val deletedComment = comment.copy(message = null, creator = null, isDeleted = true)
			// Edit up the root comment to be deleted
			val updatedComments = originalComments.replaceElement(comment, deletedComment)
			updateCommentsAndNotifyObserversIfNeeded(
				postId,
				updatedComments
			)
		} else if (rootComment?.isDeleted == true && !isThreadRootCommentWithReplies) {
			// Delete the tombstone root comment if it exists
			updateCommentsAndNotifyObserversIfNeeded(
				postId,
				comments = originalComments - comment - rootComment
			)
		} else {
			// This is a plain comment, or a reply in a thread whose root is still live or still
			// has other replies, so only this comment is removed.
			updateCommentsAndNotifyObserversIfNeeded(
				postId,
				comments = originalComments - comment
			)
		}

		// On failure the pre-delete list is restored and observers are told before the exception
		// propagates.
		try {
			commentApi.deleteComment(comment.id)
		} catch (ex: Exception) {
			updateCommentsAndNotifyObserversIfNeeded(
				postId,
				originalComments
			)
			throw ex
		}
	}

	fun getComments(postId: String): List<Comment> = commentsByPostId[postId].orEmpty()

	suspend fun getLikes(commentId: String): List<PostLike> = session.withAccessToken {
		commentApi.getLikes(commentId)
	}

	suspend fun likeComment(postId: String, commentId: String, like: LikeType?) {
		val comments = getComments(postId)
		// If the comment is not cached, nothing changes and no request is sent.
		val indexOfComment = comments.indexOfFirst { it.id == commentId }
		if (indexOfComment != -1) {
			val comment = comments[indexOfComment]
			val currentLike = comment.likeFromSignedInUser

			// Update likes
			val updatedLikes = comment.likes.toMutableMap()
			// For example, switching from A (count 3) to B (absent) leaves A=2 and B=1. Removing
			// the only A like leaves A=0, which the filter below then drops.
			if (like != null && currentLike == null) {
				updatedLikes[like] = (updatedLikes[like] ?: 0) + 1
			} else if (like != null && currentLike != null) {
				updatedLikes[currentLike] = (updatedLikes[currentLike] ?: 0) - 1
				updatedLikes[like] = (updatedLikes[like] ?: 0) + 1
			} else if (like == null && currentLike != null) {
				updatedLikes[currentLike] = (updatedLikes[currentLike] ?: 0) - 1
			}
			// This filter removes counts of zero or below.
			val sanitizedLikes = updatedLikes.filterValues { it > 0 }
			val updatedComments = updatedLikes.let {
				comments.replaceElement(
					comment,
					comment.copy(
						likeFromSignedInUser = like,
						likes = sanitizedLikes
					)
				)
			}
			updateCommentsAndNotifyObserversIfNeeded(
				postId = postId,
				comments = updatedComments
			)

			// Send update to server
			try {
				// Only the request runs inside withAccessToken; the optimistic cache change above
				// happens without it.
				session.withAccessToken {
					if (like != null) {
						commentApi.likeComment(commentId, like)
					} else {
						commentApi.deleteLike(commentId)
					}
				}
			} catch (ex: Exception) {
				// This rolls back to the list read before the change.
				updateCommentsAndNotifyObserversIfNeeded(
					postId = postId,
					comments = comments
				)
				throw ex
			}
		}
	}

	suspend fun loadComments(postId: String): List<Comment> =
		session.withAccessToken {
			// The fetched list replaces the cached one without notification; callers use the
			// returned value.
			commentApi.getComments(postId).also { comments ->
				updateCommentsAndNotifyObserversIfNeeded(
					postId = postId,
					comments = comments,
					notifyObservers = false
				)
			}
		}

	// Session Repository Observer

	// Needs to pass on the access token to the API
	override fun onAccessTokenUpdated(accessToken: String?) {
		commentApi.setAccessToken(accessToken)
	}

	/**
	 * Clearing does not notify observers.
	 */
	override fun onAccountDeleted() = clearComments()

	override fun onSessionInvalidated() = clearComments()

	override fun onSignedInUserUpdated(user: SignedInUser) {
		super<SessionRepository.Observer>.onSignedInUserUpdated(user)
	}

	override fun onSignedOut() = clearComments()

	override fun removeObserver(observer: Observer) {
		observers -= observer
	}

	suspend fun updateComment(postId: String, comment: Comment, message: String): Comment =
		session.withAccessToken {
			val comments = getComments(postId)
			// The comment the server returns takes the old one's place, and observers are not
			// notified.
			commentApi.updateComment(comment.id, message).also {
				updateCommentsAndNotifyObserversIfNeeded(
					postId = postId,
					comments = comments.replaceElement(comment, it),
					notifyObservers = false,
				)
			}
		}
}
