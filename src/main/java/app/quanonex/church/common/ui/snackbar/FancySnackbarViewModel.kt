/*
 * Holds the icon resource id and message text that updateWith puts on the snackbar.
 */
package app.quanonex.church.common.ui.snackbar

data class FancySnackbarViewModel(
    val iconResourceId: Int,
    val message: String
)
