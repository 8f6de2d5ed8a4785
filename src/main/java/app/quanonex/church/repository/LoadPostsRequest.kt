package app.quanonex.church.repository

import android.net.Uri
import app.quanonex.church.common.extension.datetime.endOfDay
import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.post.Post
import app.quanonex.church.post.sharedPost

/**
 * Fetch posts from the API.
 */
internal suspend fun PostRepository.loadPostsRequest(
    groupId: String,
    fromDateTime: String?,
    pulledToRefresh: Boolean,
    onlyGetNewItems: Boolean,
    getPdfUri: (RemotePdf) -> Uri?,
): List<Post> {
    // The given date is only used when loading more posts
    val earliestDate =
        if (!pulledToRefresh && !onlyGetNewItems && fromDateTime != null) fromDateTime
        else now.endOfDay.isoString
    // The local MyChurch group id is sent as no group id
    val groupIdForBackend = if (groupId == "my_church_group_id") null else groupId
    val posts = postApi.getPosts(
        groupId = groupIdForBackend,
        limit = 10,
        from = earliestDate,
    )

    // Collect all pdfs so that we can update the uri in bulk
    val pdfs = mutableListOf<RemotePdf>()
    posts.forEach { post ->
        val sharedPost = post.sharedPost
        val sharedPdfs = sharedPost?.pdfs.orEmpty()
        pdfs.addAll(post.pdfs + sharedPdfs)
    }

    // Uris are assigned on the PDF objects themselves, so the returned posts carry them.
    pdfs.forEach { pdf ->
        pdf.uri = getPdfUri(pdf)
    }

    // On refresh, replace the loaded posts and keep only the concept posts
    return if (pulledToRefresh) {
        // Previously loaded posts are dropped and concept posts stay in front of the fresh page.
        getPostsInformation(groupId).getConceptPosts() + posts
    } else if (onlyGetNewItems) {
        // Fetched posts come first, so distinctBy keeps the fetched copy of a duplicate ID.
        val knownPostsInMemory = getPostsInformation(groupId).posts

        // Filter out already received posts, by ID
        (posts + knownPostsInMemory).distinctBy { it.id }
    } else {
        // Keep on loading more and more posts...
        (getPostsInformation(groupId).posts + posts).distinctBy { it.id }
    }
}
