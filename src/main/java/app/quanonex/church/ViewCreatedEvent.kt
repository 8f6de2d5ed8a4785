package app.quanonex.church

/**
 * Posted on the event bus when a view (an activity or a tab view) has been created. The
 * [MvcCoordinator] builds the view's controller and hands it to the handler registered under
 * [viewToken].
 */
class ViewCreatedEvent(
    val viewToken: Any,
    val view: Any,
)
