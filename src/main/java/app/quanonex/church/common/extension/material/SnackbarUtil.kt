/*
 * Chainable styling helpers for a Snackbar. Each one changes the Snackbar's view and returns the
 * same Snackbar, so calls can be strung together after make().
 */
package app.quanonex.church.common.extension.material

import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar

/**
 * The view is looked up again on every access and is never cached.
 */
private val Snackbar.button: Button
  get() = view.findViewById(com.google.android.material.R.id.snackbar_action)

private val Snackbar.textView: TextView
  get() = view.findViewById(com.google.android.material.R.id.snackbar_text)

fun Snackbar.setBackgroundResource(@DrawableRes id: Int): Snackbar {
  view.setBackgroundResource(id)
  return this
}

fun Snackbar.setFont(@FontRes id: Int): Snackbar {
  // The font is loaded once and then applied to both the message and the action button, so the two
  // always match.
  val font = ResourcesCompat.getFont(context, id)

  textView.typeface = font
  button.typeface = font

  return this
}

fun Snackbar.setIsAllCaps(value: Boolean): Snackbar {
  button.isAllCaps = value

  return this
}

fun Snackbar.setMaxlines(lines: Int): Snackbar {
  textView.maxLines = lines

  return this
}

fun Snackbar.setTintColor(@ColorRes id: Int): Snackbar {
  textView.setTextColor(ContextCompat.getColor(context, id))
  // The same color resource is applied to both the message text and the action text.
  button.setTextColor(ContextCompat.getColor(context, id))

  return this
}
