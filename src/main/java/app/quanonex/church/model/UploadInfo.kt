package app.quanonex.church.model

/**
 * Progress of preparing and sending the media of a post, event or fundraiser: files are
 * compressed one after another, then everything is uploaded in one request.
 */
data class UploadInfo(
    val numberOfFilesToCompress: Int = 0,
    val numberOfCompressedFiles: Int = 0,
    val compressProgress: Int = 0,
    val uploadProgress: Int = 0
)

fun UploadInfo.isCompressing(): Boolean = numberOfCompressedFiles < numberOfFilesToCompress

fun UploadInfo.isUploading(): Boolean = !isCompressing() && uploadProgress > 0
