package app.quanonex.church.common.ui

/**
 * Receives the lifecycle of an [ObservableLifecycleService]. Every callback does nothing by
 * default.
 */
interface ServiceLifecycleObserver {
    fun onServiceCreate() {}
    fun onServiceDestroy() {}
}

/**
 * Starts receiving the lifecycle callbacks of [service].
 */
fun ServiceLifecycleObserver.observe(service: ObservableLifecycleService) {
    service.addLifecycleObserver(this)
}

/**
 * Stops receiving the lifecycle callbacks of [service].
 */
fun ServiceLifecycleObserver.stopObserving(service: ObservableLifecycleService) {
    service.removeLifecycleObserver(this)
}
