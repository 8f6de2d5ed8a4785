/*
 * Backs a feed detail screen by registering itself as the view's data source and delegate. It
 * loads a feed through FeedRepository when the view is created. It also keeps the feed id and the
 * feed across save and restore. The view reads state through feed() and isLoading(), and each
 * loading change calls notifyDataChanged so the view re-reads it. A restored feed or feed id
 * decides which feed loadFeedIfPossible fetches.
 */
package app.quanonex.church.feed.detail

import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.feed.Feed
import app.quanonex.church.feed.FeedRepository
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class FeedDetailController(
    private val view: FeedDetailView,
    private val feedRepository: FeedRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    FeedDetailView.DataSource,
    FeedDetailView.Delegate {

    // Mutable
    var feedId: String? = null
    var feed: Feed? = null
    /**
     * Starts true so the view reports loading until the first fetch finishes.
     */
    private var isLoading = true

    init {
        view.dataSource = this
        view.delegate = this
    }

    // DataSource
    override fun feed(): Feed? = feed
    override fun isLoading(): Boolean = isLoading

    // Delegate
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    // Private
    private fun loadFeedIfPossible() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The loaded feed's id wins over feedId; with neither set, nothing is fetched and
            // isLoading keeps its current value.
            val selectedFeedId = (feed?.id ?: feedId) ?: return@launchWithSupervisorScope
            setLoading(true)
            // On failure feed keeps its previous value and the error goes to onErrorOccurred;
            // setLoading(false) still runs afterwards.
            try {
                feed = feedRepository.getFeed(selectedFeedId)
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }
            setLoading(false)
        }
    }

    /**
     * Every change notifies the view so it re-reads isLoading() and feed().
     */
    private fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        view.notifyDataChanged()
    }

    // Lifecycle
    override fun onViewCreate() {
        super.onViewCreate()
        loadFeedIfPossible()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        // A missing key resets feedId to null.
        feedId = if (bundle.containsKey(KEY_FEED_ID)) bundle.getString(KEY_FEED_ID) as String else null
        val feedBundle = savedState.bundle
        feed = if (!feedBundle.containsKey(KEY_FEED)) {
            null
        } else {
            // The feed is stored as JSON
            val json = feedBundle.getString(KEY_FEED, null)
            if (json == null) {
                null
            } else {
                // Malformed JSON is logged and rethrown, so restore fails rather than leaving feed
                // null.
                try {
                    getMoshi().adapter(Feed::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val feedId = this.feedId
        val bundle = state.bundle
        // Null values remove their keys, so a later restore yields null for them.
        if (feedId == null) {
            bundle.remove(KEY_FEED_ID)
        } else {
            bundle.putString(KEY_FEED_ID, feedId)
        }
        val feed = this.feed
        val feedBundle = state.bundle
        if (feed == null) {
            feedBundle.remove(KEY_FEED)
            return
        }
        val value: Any = feed
        // The JSON branch writes the form that onViewRestore parses with the same Moshi adapter.
        when (value) {
            is CharSequence -> feedBundle.putCharSequence(KEY_FEED, value)
            is Parcelable -> feedBundle.putParcelable(KEY_FEED, value)
            else -> feedBundle.putString(KEY_FEED, getMoshi().adapter(Feed::class.java).toJson(feed))
        }
    }

    companion object {
        /**
         * These keys are shared by onViewSave and onViewRestore.
         */
        private const val KEY_FEED_ID = "feedId"
        private const val KEY_FEED = "feed"
    }

}
