package app.quanonex.church.common.extension.material

import A3.m_2
import D.b_2
import E.p
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes

private val m_2.button: Button
  get() = i.findViewById(com.google.android.material.R.id.snackbar_action)

private val m_2.textView: TextView
  get() = i.findViewById(com.google.android.material.R.id.snackbar_text)

/**
 * Each of these setters returns the same snackbar, so calls can be chained.
 */
fun m_2.setBackgroundResource(@DrawableRes id: Int): m_2 {
  i.setBackgroundResource(id)
  return this
}

/**
 * The same font goes on both the message text and the action button.
 */
fun m_2.setFont(@FontRes id: Int): m_2 {
  val font = p.a(h, id)

  textView.typeface = font
  button.typeface = font

  return this
}

fun m_2.setIsAllCaps(value: Boolean): m_2 {
  button.isAllCaps = value

  return this
}

fun m_2.setMaxlines(lines: Int): m_2 {
  textView.maxLines = lines

  return this
}

/**
 * The message and the action button always get the same color.
 */
fun m_2.setTintColor(@ColorRes id: Int): m_2 {
  textView.setTextColor(b_2.a(h, id))
  button.setTextColor(b_2.a(h, id))

  return this
}
