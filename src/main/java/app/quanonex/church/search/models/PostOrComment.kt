package app.quanonex.church.search.models

import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.post.PostType

/**
 * A post or a comment that matches the search query. A comment carries its own id as commentId
 * and the id of the post it was placed under as postId; for a post both ids are the post's.
 */
data class PostOrComment(
    val id: String,
    val postId: String,
    val commentId: String? = null,
    val isComment: Boolean = false,
    val type: PostType,
    val groupId: String,
    val groupName: String,
    val createdAt: String,
    val creatorName: String?,
    val creatorImage: Image? = null,
    val message: String?,
    val images: List<Image> = listOf(),
    val videos: List<Video> = listOf(),
    val pdfs: List<RemotePdf> = listOf(),
    val linkPreviews: List<LinkPreview> = listOf(),
)
