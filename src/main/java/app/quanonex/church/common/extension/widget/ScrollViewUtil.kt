/*
 * Reports whether a NestedScrollView's first child, plus the view's vertical padding, is taller
 * than the view.
 */
package app.quanonex.church.common.extension.widget

import androidx.core.widget.NestedScrollView

val NestedScrollView.canScroll: Boolean
  get() {
    val child = getChildAt(0)
    if (child != null) {
      val parentHeight = height
      val childHeight = child.height + paddingTop

      // For example, a height of 500 with a 480 child and 10 + 20 padding gives 500 < 510, which
      // is true.
      return parentHeight < childHeight + paddingBottom
    }

    return false
  }
