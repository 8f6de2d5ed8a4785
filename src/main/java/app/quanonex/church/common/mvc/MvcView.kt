package app.quanonex.church.common.mvc

import android.content.Intent

/**
 * A view of the MVC framework. Its controller is built by the MvcCoordinator when the view posts
 * its ViewCreatedEvent, and reads the intent the view was started with.
 */
interface MvcView {
    fun getIntent(): Intent?
}
