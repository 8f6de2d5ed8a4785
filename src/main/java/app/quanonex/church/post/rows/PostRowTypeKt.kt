/*
 * Chooses exactly one row layout for a post by checking its content in a fixed priority order. A
 * post with several kinds of content gets the first match only.
 */
@file:JvmName("PostRowTypeKt")

package app.quanonex.church.post.rows

import app.quanonex.church.post.Post
import app.quanonex.church.post.PostContentType
import app.quanonex.church.post.hasCharities
import app.quanonex.church.post.hasFundraiser
import app.quanonex.church.post.hasImagesAndVideos
import app.quanonex.church.post.hasLinkPreviews
import app.quanonex.church.post.hasPdfs
import app.quanonex.church.post.hasSharedEvent
import app.quanonex.church.post.hasSharedGroup
import app.quanonex.church.post.hasSharedPost

/**
 * Order decides the result: a post with both images and a PDF gets IMAGES_AND_VIDEOS. A post that
 * matches none of the checks falls back to MESSAGE_ONLY.
 */
val Post.rowType: PostRowType get() {
    if (isLoadingIndicator)
        return PostRowType.LOADING

    if (hasImagesAndVideos)
        return PostRowType.IMAGES_AND_VIDEOS

    if (hasPdfs)
        return PostRowType.PDFS

    if (hasLinkPreviews)
        return PostRowType.LINK_PREVIEWS

    if (hasCharities)
        return PostRowType.CHARITIES

    if (hasFundraiser)
        return PostRowType.FUNDRAISER

    if (hasSharedPost)
        return PostRowType.SHARED_POST

    if (hasSharedGroup)
        return PostRowType.SHARED_GROUP

    // Discover groups is detected by content type rather than a has-check. It ranks below a shared
    // group and above a shared event.
    if (contentType == PostContentType.DISCOVER_GROUPS)
        return PostRowType.SHARED_DISCOVER_GROUPS

    if (hasSharedEvent)
        return PostRowType.SHARED_EVENT

    return PostRowType.MESSAGE_ONLY
}
