/*
 * Builds a Glide URL for a remote PDF's preview image and writes its name, key, image key and size
 * as a JSON request body using the shared Moshi instance.
 */
package app.quanonex.church.model

import com.bumptech.glide.load.model.GlideUrl

import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.json.moshi

val RemotePdf.imageUrl: GlideUrl?
    get() = FileApiImpl.fileUrl(imageKey)

fun RemotePdf.toRequestBody(): String {
    val map: Map<String, Any?> = mapOf(
        "name" to name,
        "key" to key,
        "imageKey" to imageKey,
        "size" to size,
    )
    return moshi.adapter(Map::class.java).toJson(map)
}
