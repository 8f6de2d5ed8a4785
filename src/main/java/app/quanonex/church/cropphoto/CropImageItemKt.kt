/*
 * Copies the seven shared fields by name between LocalImage and CropImageItem, one extension
 * function per direction, which Java sees as static methods of CropImageItemKt.
 */
@file:JvmName("CropImageItemKt")

package app.quanonex.church.cropphoto

import app.quanonex.church.model.LocalImage

fun LocalImage.toCropImageItem() = CropImageItem(
    bucketName = bucketName,
    name = name,
    mimeType = mimeType,
    uri = uri,
    dateTakenInMillis = dateTakenInMillis,
    width = width,
    height = height
)

fun CropImageItem.toLocalImage() = LocalImage(
    bucketName = bucketName,
    name = name,
    mimeType = mimeType,
    uri = uri,
    dateTakenInMillis = dateTakenInMillis,
    width = width,
    height = height
)
