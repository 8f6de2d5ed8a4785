/*
 * Holds the data of a fetched link preview and derives a short, lowercased host-style label from
 * the resolved url for display.
 */
package app.quanonex.church.linkpreview

import android.annotation.SuppressLint

data class LinkPreviewResponse(
    val originalUrl: String,
    val url: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
) {
    companion object {
        private const val HTTP_PROTOCOL = "http://"
        private const val HTTPS_PROTOCOL = "https://"

        // Strips the protocol and keeps the lowercased part before the first '/'.
        @SuppressLint("DefaultLocale")
        fun canonicalPage(url: String): String {
            var path = url.let {
                when {
                    it.startsWith(HTTP_PROTOCOL) -> {
                        it.drop(HTTP_PROTOCOL.length)
                    }

                    it.startsWith(HTTPS_PROTOCOL) -> {
                        it.drop(HTTPS_PROTOCOL.length)
                    }

                    else -> it
                }
            }
            var checkedPath = ""

            // Copies characters until the first slash, so a url with no slash after the protocol
            // is kept whole and an empty url gives an empty string.
            for (element in path) {
                if (element == '/') {
                    break
                } else {
                    checkedPath += element
                }
            }

            return checkedPath.lowercase()
        }
    }

    val canonicalUrl = LinkPreviewResponse.canonicalPage(url)
}
