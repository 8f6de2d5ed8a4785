package app.quanonex.church.common.extension.eventbus

import L7.d_2

fun registerSubscriberIfPossible(subscriber: Any) {
    // Registers only when e reports the subscriber as absent.
    if (!d_2.b().e(subscriber)) {
        d_2.b().j(subscriber)
    }
}

fun unRegisterSubscriberIfPossible(subscriber: Any) {
    // Unregisters only when e reports the subscriber as present.
    if (d_2.b().e(subscriber)) {
        d_2.b().l(subscriber)
    }
}

fun postEvent(event: Any) {
    d_2.b().f(event)
}

fun postStickyEvent(event: Any) {
    val eventBus = d_2.b()
    // keep the latest event per type for subscribers registering later
    synchronized(eventBus.c) {
        eventBus.c.put(event.javaClass, event)
    }
    eventBus.f(event)
}
