/*
 * Loads a page of posts for a group through loadPosts and writes the result into the caller's
 * shared reference, then always passes that reference's list to observers with loading marked as
 * finished. If loading throws, the reference keeps whatever list it held before, and an error
 * event is posted instead.
 */
package app.quanonex.church.repository

import android.net.Uri
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.post.Post
import kotlin.jvm.internal.Ref

/**
 * Fetch posts from the API and notify observers.
 */
internal suspend fun PostRepository.loadPostsIfNeededRequest(
    posts: Ref.ObjectRef<List<Post>>,
    group: Group,
    fromDateTime: String?,
    pulledToRefresh: Boolean,
    onlyGetNewItems: Boolean,
    pdfUri: (RemotePdf) -> Uri?,
) {
    try {
        // Writing into the Ref's element lets the caller, which holds the same Ref, see the new
        // list after this function returns.
        posts.element = loadPosts(
            groupId = group.id,
            fromDateTime = fromDateTime,
            pulledToRefresh = pulledToRefresh,
            onlyGetNewItems = onlyGetNewItems,
            getPdfUri = pdfUri,
        )
    } catch (exception: Exception) {
        exception.printStackTrace()
        // The event carries the exception plus a loading-posts-failed type.
        postEvent(DonkeyError(exception, ErrorMessageType.LOADING_POSTS_FAILED))
    }
    // Runs after success or a caught Exception, so the loading state is cleared in both cases.
    updatePostsAndNotifyObserversIfNeeded(
        groupId = group.id,
        posts = posts.element,
        isLoading = false,
    )
}
