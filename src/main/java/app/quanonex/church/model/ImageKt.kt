/*
 * Builds image URLs through FileApiImpl and serializes an image for requests.
 */
@file:JvmName("ImageKt")

package app.quanonex.church.model

import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.json.moshi

val Image?.thumbnailUrl
    get() = FileApiImpl.fileUrl(this?.thumbnailKey)

val Image?.url
    get() = FileApiImpl.fileUrl(this?.key)

fun Image.toRequestBody(): String {
    // Only the key goes into the body; the thumbnail key and size are left out.
    val image = mapOf(
        "key" to key
    )
    return moshi.adapter(Map::class.java).toJson(image)
}
