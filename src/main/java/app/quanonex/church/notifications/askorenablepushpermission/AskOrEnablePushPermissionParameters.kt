package app.quanonex.church.notifications.askorenablepushpermission

import app.quanonex.church.model.Page

/**
 * Where the page goes once the user has answered: MAIN opens the main page in a new task, null
 * closes the page back to where it was opened.
 */
data class AskOrEnablePushPermissionParameters(
    val pageToReturnTo: Page? = null
)
