package app.quanonex.church.common.ui

/**
 * A service whose lifecycle can be observed. As for views, the observer list is replaced rather
 * than changed in place.
 */
interface ObservableLifecycleService {
    var lifecycleObservers: List<ServiceLifecycleObserver>

    fun addLifecycleObserver(observer: ServiceLifecycleObserver) {
        lifecycleObservers = lifecycleObservers + observer
    }

    fun removeLifecycleObserver(observer: ServiceLifecycleObserver) {
        lifecycleObservers = lifecycleObservers - observer
    }

    fun notifyCreate() {
        lifecycleObservers.forEach { it.onServiceCreate() }
    }

    fun notifyDestroy() {
        lifecycleObservers.forEach { it.onServiceDestroy() }
    }
}
