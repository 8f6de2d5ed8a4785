/*
 * Turns a Video's keys into file URLs and into a JSON body holding only key and imageKey, which
 * leaves out the image size.
 */
@file:JvmName("VideoKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.json.getMoshi

val Video.imageUrl get() = FileApiImpl.fileUrl(imageKey)

internal val Video.url get() = FileApiImpl.fileUrl(key)

internal fun Video.toRequestBody() = getMoshi().adapter(Map::class.java).toJson(toMap())

private fun Video.toMap() =
    mapOf(
        "key" to key,
        "imageKey" to imageKey
    )
