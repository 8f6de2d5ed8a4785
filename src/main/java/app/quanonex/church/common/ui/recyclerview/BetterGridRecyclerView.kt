/*
 * Lays out a vertical grid in one of two ways: staggered columns with the same padding on every
 * side of each item, or uniform columns where the width left over after the fixed-width items is
 * shared out as equal gaps. Each initialise call sets a layout manager and adds one spacing
 * decoration. The uniform decoration works out the gap again on every offset query through
 * calculateInterItemSpacing.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.quanonex.church.common.extension.android.screenWidthInPixels

class BetterGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetterRecyclerView(context, attrs, defStyleAttr) {

    fun initialiseStaggered(numberOfColumns: Int, interItemSpacing: Int) {
        layoutManager = AsymmetricGridLayoutManager(numberOfColumns)
        // Every item gets the full spacing on all four sides, so two neighbouring items end up
        // twice that far apart.
        addItemDecoration(AsymmetricSpacingItemDecoration(interItemSpacing))
    }

    fun initialiseUniform(numberOfColumns: Int, itemWidth: Int) {
        layoutManager = UniformGridLayoutManager(numberOfColumns)
        addItemDecoration(DefaultSpacingItemDecoration(numberOfColumns, itemWidth))
    }

    inner class AsymmetricGridLayoutManager(numberOfColumns: Int) : StaggeredGridLayoutManager(numberOfColumns, VERTICAL) {
        /**
         * Auto-measure lets the list size itself by laying out its children, for example when its
         * height wraps its content.
         */
        override fun isAutoMeasureEnabled(): Boolean = true
    }

    class AsymmetricSpacingItemDecoration(var interItemSpacing: Int) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)

            // Only lists of this class get padding; any other parent keeps the offsets super set.
            if (parent !is BetterGridRecyclerView) return

            outRect.set(interItemSpacing, interItemSpacing, interItemSpacing, interItemSpacing)
        }
    }

    inner class UniformGridLayoutManager(numberOfColumns: Int) : GridLayoutManager(context, numberOfColumns) {
        override fun isAutoMeasureEnabled(): Boolean = true
    }

    class DefaultSpacingItemDecoration(private val numberOfColumns: Int, private val itemWidth: Int) : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            val betterParent = parent as? BetterGridRecyclerView ?: return
            // Before the first layout pass the list has no width yet, so measure against its parent instead
            val actualBetterParentView = (if (betterParent.width > 0) parent else betterParent.parent) as? ViewGroup ?: return

            // Margins are subtracted only when measuring against the parent, because the parent's
            // width also covers this list's left and right margins.
            val verticalMarginInPixels = if (parent.width > 0) 0 else {
                val leftMargin           = (parent.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                val rightMargin          = (parent.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                val totalVerticalMargins = leftMargin + rightMargin

                totalVerticalMargins
            }
            val interItemSpacing    = calculateInterItemSpacing(actualBetterParentView, itemWidth, numberOfColumns, verticalMarginInPixels)

            // Layout position is the fallback when the adapter position is NO_POSITION.
            val viewPosition        = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION }
                ?: parent.getChildLayoutPosition(view)
            val columnNumber        = viewPosition % numberOfColumns
            // With 3 columns and a spacing of 12, the column 0 to 2 lefts are 12, 8 and 4 and the
            // rights are 4, 8 and 12. Each right plus the next item's left makes 12, so every gap
            // and both edges are 12.
            val leftSpacing         = interItemSpacing - columnNumber * interItemSpacing / numberOfColumns
            val rightSpacing        = (columnNumber + 1) * interItemSpacing / numberOfColumns
            outRect.left            = leftSpacing
            outRect.right           = rightSpacing
            outRect.bottom          = interItemSpacing
            // Only the first row gets top spacing, and every row gets bottom spacing, so rows are
            // one spacing apart.
            outRect.top             =
                if (viewPosition < numberOfColumns) interItemSpacing else 0
        }
    }

    companion object {

        /**
         * A width of 1080 with three items of 300 gives (1080 - 900) / 4 = 45, using integer
         * division. There are columns + 1 gaps: two edges and the spaces between columns. The
         * result goes negative when the items are wider than the space.
         */
        fun calculateInterItemSpacing(parent: ViewGroup, itemWidth: Int, numberOfColumns: Int, additionalMargin: Int = 0): Int =
            ((if (parent.width > 0) parent.width else parent.screenWidthInPixels) - additionalMargin - (itemWidth * numberOfColumns)) / (numberOfColumns + 1)

    }

}
