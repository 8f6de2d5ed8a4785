/*
 * An Android activity that shows one web page and hands every decision to its controller. It reads
 * the title and URL from the data source, and back presses and toolbar home taps go to the
 * delegate. Both properties are lateinit, so the controller must assign them before onCreate runs
 * or isModal is read. Launch parameters come from a JSON string extra on the intent.
 */
package app.quanonex.church.webview

import android.view.MenuItem
import android.webkit.WebSettings
import app.quanonex.church.R
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewWebBinding
import app.quanonex.church.donkey.DonkeyBaseActivity

class WebViewImpl : DonkeyBaseActivity(), WebView {

    lateinit override var dataSource: WebView.DataSource

    lateinit override var delegate: WebView.Delegate

    private val isModal: Boolean
        get() = dataSource.isModal()

    private lateinit var binding: ViewWebBinding

    /**
     * Returns null when there is no intent, no "parameters" extra, or the JSON fails to parse.
     */
    override fun getParameters(): WebViewParameters? {
        return intent?.let { intent ->
            val jsonParameters = intent.extras?.getString("parameters")
            val parameters = jsonParameters?.let { json ->
                try {
                    getMoshi()
                        .adapter(WebViewParameters::class.java)
                        .fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // The extra is removed even when parsing failed, so any later call returns null.
            intent.removeExtra("parameters")

            parameters
        }
    }

    override fun navigateBack() {
        finish(if (isModal) ModalPopActivityTransition else PopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        binding = ViewWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar and page load happen only when both the title and the URL are present;
        // otherwise the layout stays empty.
        dataSource.pageTitle()?.let { pageTitle ->
            dataSource.pageUrl()?.let { pageUrl ->
                val image = if (isModal) R.drawable.ic_close else R.drawable.ic_back
                initialiseToolbar(image, pageTitle)

                // Caching is turned off and the cache, form data and history are cleared, so every
                // load starts fresh.
                binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                binding.webView.clearCache(true)
                binding.webView.clearFormData()
                binding.webView.clearHistory()

                binding.webView.loadUrl(pageUrl)
            }
        }
    }

    override fun updateUI(animated: Boolean) {
        // Unused.
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button takes the same path as a back press, and the superclass result
        // is still returned.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }
}
