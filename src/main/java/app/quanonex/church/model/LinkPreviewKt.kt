@file:JvmName("LinkPreviewKt")

package app.quanonex.church.model

import app.quanonex.church.linkpreview.LinkPreviewResponse

/**
 * A stored preview has no separately typed address, so its url is also the original one.
 */
fun LinkPreview.toWebLinkPreviewResponse() = LinkPreviewResponse(
    originalUrl = url,
    url = url,
    title = title,
    description = description,
    imageUrl = thumbnailUrl
)

fun LinkPreviewResponse.toLinkPreview() = LinkPreview(
    url = url,
    title = title,
    description = description,
    thumbnailUrl = imageUrl
)
