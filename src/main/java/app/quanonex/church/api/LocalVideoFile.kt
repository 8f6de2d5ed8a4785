package app.quanonex.church.api

import java.io.File

/**
 * A video ready for upload: the (compressed) file and its thumbnail image.
 */
data class LocalVideoFile(
    val file: File,
    val thumbnailFile: File
)
