package app.quanonex.church.common.extension.widget

import androidx.core.content.ContextCompat
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Set the end icon drawable and tint it with the given color resource.
 */
fun TextInputLayout.setEndIconDrawable(@DrawableRes drawable: Int, @ColorRes tintColor: Int) {
  // The tint is reset before the drawable changes and set again after it, so the new icon ends up
  // with the requested tint.
  setEndIconTintList(null)
  setEndIconDrawable(drawable)
  setEndIconTintList(ContextCompat.getColorStateList(context, tintColor))
}
