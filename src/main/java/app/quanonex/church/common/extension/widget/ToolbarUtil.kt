/*
 * Sets a Toolbar navigation icon from a drawable resource and a content description from a string
 * resource.
 */
package app.quanonex.church.common.extension.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.quanonex.church.common.extension.android.getString

fun Toolbar.setNavigationIcon(@DrawableRes iconRes: Int, @ColorInt tint: Int?, @StringRes contentDescription: Int) {
  navigationIcon = ContextCompat.getDrawable(context, iconRes)?.apply {
    // A null tint keeps the drawable's own colors.
    tint?.let { setTint(it) }
  }
  // The description is set even when the drawable failed to load and the icon became null.
  navigationContentDescription = getString(contentDescription)
}
