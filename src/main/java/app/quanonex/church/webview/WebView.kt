package app.quanonex.church.webview

import app.quanonex.church.donkey.DonkeyView

/**
 * Shows one web page with its title.
 */
interface WebView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * The parameters the screen was opened with, or null once they have been read.
     */
    fun getParameters(): WebViewParameters?
    fun navigateBack()

    interface DataSource {
        fun isModal(): Boolean
        fun pageTitle(): String?
        fun pageUrl(): String?
    }

    interface Delegate {
        fun onBackButtonClicked()
    }
}
