/*
 * Keeps the child's bottom margin equal to the space below its dependency, minus the nav bar and
 * status bar heights, whenever the dependency moves.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.setMarginBottom

class CollapseBehavior<V : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<V>() {
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // For example, parent 2000, dependency top 1200, nav bar 150 and status bar 60 give 590.
        val height: Int = parent.height - dependency.top - parent.dimen(R.dimen.navbar_height) - parent.statusBarHeight
        // Layout params without margins count as zero. Returning true only on a change asks for a
        // relayout only when one is needed.
        if (((child.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != height) {
            child.setMarginBottom(height)
            return true
        }
        return false
    }
}
