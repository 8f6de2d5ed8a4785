package app.quanonex.church.common.ui

import app.quanonex.church.common.BetterBundle

/**
 * A view whose lifecycle can be observed. The notify functions forward each step to every
 * observer; the list is replaced, never changed in place, so an observer may remove itself while
 * it is being notified.
 */
interface ObservableLifecycleView {
    var lifecycleObservers: List<ViewLifecycleObserver>

    fun addLifecycleObserver(observer: ViewLifecycleObserver) {
        lifecycleObservers = lifecycleObservers + observer
    }

    fun removeLifecycleObserver(observer: ViewLifecycleObserver) {
        lifecycleObservers = lifecycleObservers - observer
    }

    fun notifyCreate() {
        lifecycleObservers.forEach { it.onViewCreate() }
    }

    fun notifyAppear() {
        lifecycleObservers.forEach { it.onViewAppear() }
    }

    fun notifyResume() {
        lifecycleObservers.forEach { it.onViewResume() }
    }

    fun notifyPause() {
        lifecycleObservers.forEach { it.onViewPause() }
    }

    fun notifyDisappear() {
        lifecycleObservers.forEach { it.onViewDisappear() }
    }

    fun notifyDestroy() {
        lifecycleObservers.forEach { it.onViewDestroy() }
    }

    fun notifySave(bundle: BetterBundle) {
        lifecycleObservers.forEach { it.onViewSave(bundle) }
    }

    fun notifyRestore(bundle: BetterBundle) {
        lifecycleObservers.forEach { it.onViewRestore(bundle) }
    }

    /**
     * Tells the view that the data it shows has changed, so it updates its UI.
     */
    fun notifyDataChanged()
}
