package app.quanonex.church.common.extension.eventbus

import org.greenrobot.eventbus.EventBus

fun Any.registerSubscriberIfPossible() {
    // Registers only when the subscriber is not registered yet.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }
}

fun Any.unRegisterSubscriberIfPossible() {
    // Unregisters only when the subscriber is registered.
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this)
    }
}

fun postEvent(event: Any) {
    EventBus.getDefault().post(event)
}

fun postStickyEvent(event: Any) {
    // keep the latest event per type for subscribers registering later
    EventBus.getDefault().postSticky(event)
}
