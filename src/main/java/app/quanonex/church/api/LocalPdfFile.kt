package app.quanonex.church.api

import java.io.File

/**
 * A PDF ready for upload: the (compressed) file and the image of its first page.
 */
data class LocalPdfFile(
    val file: File,
    val thumbnailFile: File
)
