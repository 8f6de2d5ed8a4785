/*
 * Holds a QR code's URL plus the keys of its image and thumbnail.
 */
package app.quanonex.church.model

data class QRCode(val url: String, val imageKey: String, val thumbnailKey: String)
