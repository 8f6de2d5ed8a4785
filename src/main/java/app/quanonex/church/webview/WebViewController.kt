/*
 * Supplies the web screen with its title and URL and decides how it closes. At construction it
 * registers itself as the view's data source and delegate and takes the launch parameters from the
 * view. After that it keeps the title and URL in sync with the saved state bundle, so they survive
 * recreation. Back presses become a single call to the view's navigateBack.
 */
package app.quanonex.church.webview

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.repository.SessionRepository

class WebViewController constructor(
    val view: WebView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), WebView.DataSource, WebView.Delegate {

    /**
     * The view removes the intent extra once it has read it, so this is read once here; a
     * recreated controller gets null and depends on onViewRestore instead.
     */
    private val parameters = view.getParameters()
    private var pageTitle: String? = parameters?.title
    private var pageUrl: String? = parameters?.url

    /**
     * When true, the view shows a close icon instead of a back arrow and uses the modal pop
     * transition.
     */
    var closeAsModal: Boolean = false

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun isModal(): Boolean = closeAsModal

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // When both values are missing there is nothing to load, so the screen closes at once.
        if (pageTitle == null && pageUrl == null) {
            view.navigateBack()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val titleBundle = savedState.bundle
        // A missing key becomes null, which mirrors onViewSave removing the key for a null value.
        pageTitle = if (titleBundle.containsKey("pageTitle")) titleBundle.getString("pageTitle") as String else null
        val urlBundle = savedState.bundle
        pageUrl = if (urlBundle.containsKey("pageUrl")) urlBundle.getString("pageUrl") as String else null
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // A missing value is stored by removing its key
        val pageTitle = pageTitle
        val titleBundle = state.bundle
        if (pageTitle == null) {
            titleBundle.remove("pageTitle")
        } else {
            titleBundle.putString("pageTitle", pageTitle)
        }
        val pageUrl = pageUrl
        val urlBundle = state.bundle
        if (pageUrl == null) {
            urlBundle.remove("pageUrl")
        } else {
            urlBundle.putString("pageUrl", pageUrl)
        }
    }

    override fun pageTitle(): String? = pageTitle

    override fun pageUrl(): String? = pageUrl

}
