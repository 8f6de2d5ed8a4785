/*
 * Immutable state for the confirm sheet: string and color resource IDs, plus a flag that switches
 * to the loading view.
 */
package app.quanonex.church.twostepsverification

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class ConfirmActionViewModel(
    val isLoading: Boolean = false,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val confirmButtonTitle: Int,
    @ColorRes val confirmButtonColor: Int
)
