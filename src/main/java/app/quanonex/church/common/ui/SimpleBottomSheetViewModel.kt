/*
 * Sheet text; a null title makes SimpleBottomSheet show a default prompt.
 */
package app.quanonex.church.common.ui

data class SimpleBottomSheetViewModel(
        val title: String? = null,
        val description: String,
        val destructiveButtonTitle: String
)
