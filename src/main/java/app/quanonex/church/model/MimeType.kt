/*
 * Lists the supported image, video and document types with their MIME strings.
 */
package app.quanonex.church.model

enum class MimeType(val value: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    WEBP("image/webp"),
    GIF("image/gif"),
    MP4("video/mp4"),
    PDF("application/pdf")
}
