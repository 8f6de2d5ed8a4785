/*
 * The LOCAL_ kinds mark media on the device rather than the server.
 */
package app.quanonex.church.model

enum class MediaType {
    IMAGE, VIDEO, PDF, LOCAL_IMAGE, LOCAL_VIDEO, LOCAL_PDF
}
