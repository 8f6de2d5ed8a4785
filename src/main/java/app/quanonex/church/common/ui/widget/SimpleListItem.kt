package app.quanonex.church.common.ui.widget

import android.graphics.drawable.Drawable

/**
 * A row of a SimpleListAdapter: a name with an icon.
 */
data class SimpleListItem(
    val name: String,
    val icon: Drawable?,
)
