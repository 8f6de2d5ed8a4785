package app.quanonex.church

/**
 * Posted on the event bus when a service has been created. The [MvcCoordinator] builds the
 * service's controller and hands it to the handler registered under [viewToken].
 */
class ServiceCreatedEvent(
    val viewToken: Any,
    val service: Any,
)
