/*
 * Title and URL decoded from the launch intent's JSON extra.
 */
package app.quanonex.church.webview

data class WebViewParameters(
    val title: String,
    val url: String
)
