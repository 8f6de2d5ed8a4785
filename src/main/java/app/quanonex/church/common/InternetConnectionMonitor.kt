package app.quanonex.church.common

import app.quanonex.church.common.extension.eventbus.registerSubscriberIfPossible
import app.quanonex.church.common.extension.eventbus.unRegisterSubscriberIfPossible
import app.quanonex.church.model.InternetConnectionState

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Follows the sticky [InternetConnectionState] events the Application posts and tells the
 * [delegate] about each one while monitoring. Starting delivers the current state at once.
 */
class InternetConnectionMonitor {
    interface Delegate {
        fun onInternetConnectionChanged(isConnected: Boolean)
    }

    var delegate: Delegate? = null

    fun startMonitoring() {
        registerSubscriberIfPossible()
    }

    fun stopMonitoring() {
        unRegisterSubscriberIfPossible()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInternetConnectionStateChanged(state: InternetConnectionState) {
        delegate?.onInternetConnectionChanged(state == InternetConnectionState.CONNECTED)
    }
}
