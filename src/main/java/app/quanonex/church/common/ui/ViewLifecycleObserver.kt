package app.quanonex.church.common.ui

import app.quanonex.church.common.BetterBundle

/**
 * Receives the lifecycle of an [ObservableLifecycleView]. Every callback does nothing by default.
 */
interface ViewLifecycleObserver {
    fun onViewCreate() {}
    fun onViewAppear() {}
    fun onViewResume() {}
    fun onViewPause() {}
    fun onViewDisappear() {}
    fun onViewDestroy() {}
    fun onViewSave(state: BetterBundle) {}
    fun onViewRestore(savedState: BetterBundle) {}
}

/**
 * Starts receiving the lifecycle callbacks of [view].
 */
fun ViewLifecycleObserver.observe(view: ObservableLifecycleView) {
    view.addLifecycleObserver(this)
}

/**
 * Stops receiving the lifecycle callbacks of [view].
 */
fun ViewLifecycleObserver.stopObserving(view: ObservableLifecycleView) {
    view.removeLifecycleObserver(this)
}
