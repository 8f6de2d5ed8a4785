/*
 * Pairs a piece of text with a click handler, and underlining is off unless requested.
 */
package app.quanonex.church.common.extension.widget

data class ClickableLink(
  val text: String,
  val isUnderlineText: Boolean = false,
  val onClickListener: () -> Unit
)
