/*
 * Watches text as the user types, picks out the first web URL and, after a 300 ms debounce, asks
 * LinkPreviewApi for a preview while reporting each state change to the Delegate. textChanged sets
 * detectedLinkUrl, the debounce calls getLinkPreview, and that keeps at most one linkPreviewJob by
 * cancelling and joining the earlier one first. Once the user deletes a preview, no new preview is
 * fetched until the text holds no URL.
 */
package app.quanonex.church.linkpreview

import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.core.isEmail
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.core.matches

import androidx.core.util.PatternsCompat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

class LinkPreviewHandler(private val linkPreviewApi: LinkPreviewApi, private val coroutineScope: CoroutineScope){

    private val debounceLinkPreviewHandler = debounceHandler(300L, coroutineScope) {
        getLinkPreview()
    }

    private var detectedLinkUrl: String? = null
    /**
     * Set when the user removes a preview; cleared only when the text no longer contains any URL.
     */
    private var hasDeletedLinkPreview = false

    interface Delegate {
        fun onLinkPreviewUpdated(state: LinkPreviewState, response: LinkPreviewResponse?)
    }

    var delegate: Delegate? = null
    var state: LinkPreviewState = LinkPreviewState.UNKNOWN
    var linkPreviewResponse: LinkPreviewResponse? = null
    private var linkPreviewJob: Job? = null

    fun initialise(state: LinkPreviewState, linkPreviewResponse: LinkPreviewResponse?) {
        this.state = state
        this.linkPreviewResponse = linkPreviewResponse
        delegate?.onLinkPreviewUpdated(state = LinkPreviewState.UNKNOWN, linkPreviewResponse)
    }

    fun linkPreviewDeleted() {
        hasDeletedLinkPreview = true
        // Cancels without waiting; the flag set above also stops a debounced fetch that has not
        // started yet.
        linkPreviewJob?.cancel()
        linkPreviewJob = null
        linkPreviewResponse = null
        state = LinkPreviewState.UNKNOWN

        delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
    }

    fun textChanged(text: String) {
        coroutineScope.launchWithSupervisorScope(Dispatchers.Main) {
            val potentialUrl = text
                .split(" ", "\n")
                .filterNot { it.isEmail() }
                .filter { it.matches(PatternsCompat.AUTOLINK_WEB_URL) }
                .firstOrNull()

            // An unchanged result, including null both times, returns early, so edits elsewhere in
            // the text do not refetch.
            if (potentialUrl == detectedLinkUrl) {
                return@launchWithSupervisorScope
            }

            when (potentialUrl) {
                null -> {
                    cancelCurrentWebLinkPreview()
                    detectedLinkUrl = null
                    linkPreviewResponse = null
                    hasDeletedLinkPreview = false
                    state = LinkPreviewState.UNKNOWN

                    delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
                }

                else -> {
                    // After a deletion, any different URL is ignored until the text is cleared of
                    // URLs.
                    if (hasDeletedLinkPreview) {
                        return@launchWithSupervisorScope
                    }

                    detectedLinkUrl = potentialUrl
                    debounceLinkPreviewHandler()
                }
            }
        }
    }

    private fun getLinkPreview() {
        coroutineScope.launchWithSupervisorScope(Dispatchers.Main)  {
            // Reads the URL when the debounce fires, so only the last URL seen within the window
            // is fetched.
            val originalUrl = detectedLinkUrl ?: return@launchWithSupervisorScope
            val urlWithProtocol = originalUrlToUrlWithProtocolIfNeeded(originalUrl)

            // Waits for the earlier request to stop so it cannot overwrite state afterwards; a
            // deletion can happen during this wait, hence the check below.
            cancelCurrentWebLinkPreview()
            if (hasDeletedLinkPreview) {
                return@launchWithSupervisorScope
            }

            state = LinkPreviewState.LOADING
            delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)

            linkPreviewJob = launchWithSupervisorScopeAndReturnJob {
                try {
                    linkPreviewResponse = linkPreviewApi.getLinkPreview(originalUrl, urlWithProtocol)
                    state = if (linkPreviewResponse == null) {
                        LinkPreviewState.FAILED
                    } else {
                        LinkPreviewState.SUCCEEDED
                    }
                    delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    // Any earlier response stays in place and is sent with FAILED.
                    state = LinkPreviewState.FAILED
                    delegate?.onLinkPreviewUpdated(state, linkPreviewResponse)
                }
            }
        }
    }

    private suspend fun cancelCurrentWebLinkPreview() {
        linkPreviewJob?.cancelAndJoin()
        linkPreviewJob = null
    }

    private fun originalUrlToUrlWithProtocolIfNeeded(originalUrl: String): String {
        return if (originalUrl.startsWith("http://")) {
            originalUrl.replaceFirst("http", "https")
        } else if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://")) {
            originalUrl
        } else {
            "https://$originalUrl"
        }
    }
}
