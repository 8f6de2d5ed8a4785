/*
 * Converts the app's LocalImage and LocalVideo models to and from the picker's flat
 * ChooseMediaItem, both singly and for lists. The type field chooses which subclass is built, and
 * duration is carried only for videos. The action tiles of the picker are told apart from real
 * images by their name.
 */
@file:JvmName("ChooseMediaItemKt")

package app.quanonex.church.choosemedia

import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo

fun LocalImageOrVideo.toChooseMediaItem(): ChooseMediaItem {
    // True for videos. This one check decides both the item's type and whether duration is copied.
    val type = this is LocalVideo
    return ChooseMediaItem(
        type = if (type == true) ChooseMediaType.VIDEO else ChooseMediaType.IMAGE,
        bucketName = this.bucketName,
        name = this.name,
        mimeType = this.mimeType,
        uri = this.uri,
        dateTakenInMillis = this.dateTakenInMillis,
        width = this.width,
        height = this.height,
        duration = if (type == true) (this as LocalVideo).duration else null
    )
}

fun List<LocalImageOrVideo>.toChooseMediaItems() = map { it.toChooseMediaItem() }

fun ChooseMediaItem.toLocalImageOrVideo(): LocalImageOrVideo = when (type) {
    ChooseMediaType.IMAGE -> LocalImage(
        bucketName = bucketName,
        name = name,
        mimeType = mimeType,
        uri = uri,
        dateTakenInMillis = dateTakenInMillis,
        width = width,
        height = height,
    )
    // Requires a non-null duration. Items produced by toChooseMediaItem for videos always have
    // one.
    ChooseMediaType.VIDEO -> LocalVideo(
        bucketName = bucketName,
        name = name,
        mimeType = mimeType,
        uri = uri,
        dateTakenInMillis = dateTakenInMillis,
        width = width,
        height = height,
        duration = duration!!,
    )
}

fun List<ChooseMediaItem>.toLocalImagesOrVideos() = map { it.toLocalImageOrVideo() }

/**
 * The action tiles of the picker are LocalImage placeholders told apart by their name.
 */
val LocalImage.isTakePicture get() = name == "TAKE_PICTURE"
val LocalImage.isSelectPicture get() = name == "SELECT_PICTURE"
val LocalImage.isSelectVideo get() = name == "SELECT_VIDEO"
