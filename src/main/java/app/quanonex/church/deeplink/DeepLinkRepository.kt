/*
 * Holds the pending deep link and the currently visible main tab, and tells registered observers
 * whenever the tab is set. On sign-out, session invalidation or account deletion, both values are
 * reset, which also sends a tab-change notification.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.main.MainView
import app.quanonex.church.repository.SessionRepository

class DeepLinkRepository: DeepLinkRepositorySubject, SessionRepository.Observer {

    var deepLink: DeepLink? = null
    /**
     * Replaced by a new set on each add or remove rather than changed in place, so adding the same
     * observer twice keeps one entry.
     */
    private var observers: Set<DeepLinkRepository.Observer> = setOf()
    var activeTab: MainView.Tab = MainView.Tab.MY_CHURCH
        set(tab) {
            field = tab
            // Fires on every assignment, even when the tab is unchanged.
            observers.forEach { it.onTabChanged(tab) }
        }

    interface Observer {
        /**
         * Is called when the visible tab of the app changes.
         *
         * @param tab [MainView.Tab]
         */
        fun onTabChanged(tab: MainView.Tab) {}
    }

    private fun clearData() {
        deepLink = null
        activeTab = MainView.Tab.MY_CHURCH
    }

    // region: DeepLinkRepositorySubject

    override fun addObserver(observer: DeepLinkRepository.Observer) {
        observers = observers.plus(observer)
    }

    override fun removeObserver(observer: DeepLinkRepository.Observer) {
        observers = observers.minus(observer)
    }

    // endregion

    // region: SessionRepository.Observer

    override fun onSignedOut() {
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    override fun onAccountDeleted() {
        clearData()
    }

    // endregion
}
