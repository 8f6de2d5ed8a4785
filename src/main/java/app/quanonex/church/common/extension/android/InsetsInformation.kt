/*
 * Groups keyboard visibility with status bar, navigation bar and keyboard heights.
 */
package app.quanonex.church.common.extension.android

data class InsetsInformation(
    val isKeyboardVisible: Boolean,
    val statusBarHeight: Int,
    val navigationBarHeight: Int,
    val keyboardHeight: Int,
)
