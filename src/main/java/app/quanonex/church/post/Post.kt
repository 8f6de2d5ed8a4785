package app.quanonex.church.post

import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Media
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video

/**
 * Being a data class, equality, hashing and copy cover every property, so posts that differ only
 * in upload progress, compress progress, exception or local media compare unequal. Posts nested in
 * sharedPosts are compared and hashed recursively.
 */
data class Post(

    val isConcept: Boolean = false,
    val isEditing: Boolean = false,
    val id: String,
    val type: PostType,
    val contentType: PostContentType = PostContentType.NORMAL,
    val createdAt: String,
    val updatedAt: String,
    val groupId: String,
    val groupName: String,
    val groupDescription: String? = null,
    val creatorId: String?,
    val creatorName: String?,
    val creatorImage: Image?,
    val fundraiser: SharedFundraiser? = null,
    val sharedPostId: String? = null,
    val sharedPosts: List<Post> = listOf(),
    val sharedGroupId: String? = null,
    val sharedGroup: SharedGroup? = null,
    val sharedEvent: SharedEvent? = null,
    val message: String?,
    val canContainMarkdown: Boolean = true,
    val images: List<Image> = listOf(),
    val videos: List<Video> = listOf(),
    val pdfs: List<RemotePdf> = listOf(),
    val linkPreviews: List<LinkPreview> = listOf(),
    val numberOfComments: Int = 0,
    val isFirstInGroup: Boolean = false,
    val isInHomeGroup: Boolean = false,
    val canEdit: Boolean = false,
    val hasTruncatedMessage: Boolean = false,
    val postPlacedInGroupNotificationId: String? = null,
    val likes: PostLikeInfo? = null,
    val localVideos: List<LocalVideo> = emptyList(),
    val localImages: List<LocalImage> = emptyList(),
    val localPdfs: List<LocalPdf> = emptyList(),
    val hasStartedUploading: Boolean = false,
    val compressProgressByMedia: Map<Media, Int> = emptyMap(),
    val uploadProgress: Int = 0,
    val exception: Exception? = null,
    val isLoadingIndicator: Boolean = false,
) {

    // This empty companion lets extension functions be declared and called as Post.name; removing
    // it makes any such extensions fail to compile.
    companion object {}
}
