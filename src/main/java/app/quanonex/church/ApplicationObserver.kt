/*
 * Posts Lifecycle.Event.ON_START through postStickyEvent each time the observed lifecycle owner
 * starts, which for the process lifecycle means the app entering the foreground.
 */
package app.quanonex.church

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import app.quanonex.church.common.extension.eventbus.postStickyEvent

class ApplicationObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        postStickyEvent(Lifecycle.Event.ON_START)
    }
}
