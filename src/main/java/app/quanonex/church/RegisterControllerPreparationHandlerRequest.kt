package app.quanonex.church

/**
 * Posted on the event bus before a view is started, so that the controller the [MvcCoordinator]
 * builds for the view with [viewToken] is handed to [preparationHandler].
 */
class RegisterControllerPreparationHandlerRequest(
    val viewToken: Any,
    val preparationHandler: (Any) -> Unit,
)
