/*
 * Pairs a link's visible text with the URL it points to.
 */
package app.quanonex.church.common.extension.widget

data class UrlLink(
    val text: String,
    val url: String
)
