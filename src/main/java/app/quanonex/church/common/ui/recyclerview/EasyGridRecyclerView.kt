/*
 * Lays the items of an EasyRecyclerView out as a grid, choosing from XML attributes at inflation
 * between a uniform GridLayoutManager and a StaggeredGridLayoutManager, and adding a matching
 * spacing decoration. The numberOfColumns property forwards its value to whichever of the two
 * managers is installed, so it only takes effect once a layout manager is set. Both managers
 * implement a shared interface whose default methods turn an index path's row into a grid column
 * and grid row from the column count.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.quanonex.church.R

@Suppress("MemberVisibilityCanBePrivate")
open class EasyGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasyRecyclerView(context, attrs, defStyleAttr) {

    /**
     * The setter stores the value and copies it into the installed manager's spanCount; with any
     * other layout manager only the field changes.
     */
    var numberOfColumns: Int = 1
        set(value) {
            field = value
            when (val currentLayoutManager = layoutManager) {
                is UniformGridLayoutManager -> currentLayoutManager.numberOfColumns = value
                is AsymmetricGridLayoutManager -> currentLayoutManager.numberOfColumns = value
            }
        }

    init {
        var isAsymmetric = false
        var numberOfColumns = 1
        var interItemSpacing = 0
        if (attrs != null) {
            with(context.theme.obtainStyledAttributes(attrs, R.styleable.GridRecyclerView, 0, 0)) {
                isAsymmetric = getBoolean(R.styleable.GridRecyclerView_isAsymmetric, false)
                numberOfColumns = getInt(R.styleable.GridRecyclerView_numberOfColumns, 1)
                interItemSpacing = getDimensionPixelOffset(R.styleable.GridRecyclerView_interItemSpacing, 0)
                // The TypedArray is recycled after all three values are read.
                recycle()
            }
        }
        val layoutManager = if (isAsymmetric) {
            AsymmetricGridLayoutManager()
        } else {
            UniformGridLayoutManager()
        }
        setLayoutManager(layoutManager)
        // This must follow setLayoutManager so the setter finds the new manager; otherwise the
        // span count stays at the constructors' default of 3.
        this.numberOfColumns = numberOfColumns
        val itemDecoration = if (isAsymmetric) {
            AsymmetricSpacingItemDecoration(interItemSpacing)
        } else {
            DefaultSpacingItemDecoration(interItemSpacing)
        }
        addItemDecoration(itemDecoration)
    }

    /**
     * Adds helper methods to check if an index path is on the first or last row or column respectively
     */
    interface LayoutManager {
        fun numberOfGridColumnsInSection(section: Int): Int
        fun numberOfGridRowsInSection(section: Int): Int
        /**
         * For example, row 7 with 3 columns gives column 7 % 3 = 1 and grid row 7 / 3 = 2. A
         * column count of 0 makes both divisions throw ArithmeticException.
         */
        fun gridColumnForIndexPath(indexPath: IndexPath): Int = indexPath.row.rem(numberOfGridColumnsInSection(indexPath.section))
        fun gridRowForIndexPath(indexPath: IndexPath): Int = indexPath.row.div(numberOfGridColumnsInSection(indexPath.section))
        fun isInFirstColumn(indexPath: IndexPath): Boolean = gridColumnForIndexPath(indexPath) == 0
        fun isInLastColumn(indexPath: IndexPath): Boolean = gridColumnForIndexPath(indexPath) == numberOfGridColumnsInSection(indexPath.section)-1
        fun isInFirstRow(indexPath: IndexPath): Boolean = gridRowForIndexPath(indexPath) == 0
        /**
         * True when the grid row equals the section's grid row count minus one.
         */
        fun isInLastRow(indexPath: IndexPath): Boolean = gridRowForIndexPath(indexPath) == numberOfGridRowsInSection(indexPath.section)-1
    }

    inner class UniformGridLayoutManager : GridLayoutManager(context, 3), LayoutManager {

        init {
            // Section headers span the full width of the grid
            spanSizeLookup = object : SpanSizeLookup() {
                // A header takes numberOfColumns cells, which is this manager's spanCount, so it
                // fills the whole row; every other position takes one cell.
                override fun getSpanSize(position: Int): Int = if (isSectionHeader(position)) numberOfColumns else 1
            }
        }

        var numberOfColumns: Int
            get() = spanCount
            set(value) { spanCount = value }
        override fun numberOfGridColumnsInSection(section: Int) = numberOfColumns
        /**
         * Ceiling division: 7 rows in 3 columns give (7 - 1) / 3 + 1 = 3. With 0 rows, -1 / 3
         * truncates to 0, so the result is still 1.
         */
        override fun numberOfGridRowsInSection(section: Int) = (numberOfRowsInSection(section) - 1).div(numberOfColumns) + 1
        override fun isAutoMeasureEnabled(): Boolean = true
    }

    inner class AsymmetricGridLayoutManager : StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL), LayoutManager {
        var numberOfColumns: Int
            get() = spanCount
            set(value) { spanCount = value }
        override fun numberOfGridColumnsInSection(section: Int) = numberOfColumns
        override fun numberOfGridRowsInSection(section: Int): Int = (numberOfRowsInSection(section) - 1).div(numberOfColumns) + 1
        override fun isAutoMeasureEnabled(): Boolean = true
    }

    /**
     * Insets every side of each item by interItemSpacing, so two neighbouring items end up twice
     * that far apart. Nothing is added unless the parent is an EasyRecyclerView.
     */
    class DefaultSpacingItemDecoration(var interItemSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent !is EasyRecyclerView) return
            outRect.set(interItemSpacing, interItemSpacing, interItemSpacing, interItemSpacing)
        }
    }

    class AsymmetricSpacingItemDecoration(var interItemSpacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent !is EasyRecyclerView) return
            // The view with id easyEmptyView gets no inset; all other items get the same spacing
            // on all four sides.
            if (view.id != R.id.easyEmptyView) {
                outRect.set(interItemSpacing, interItemSpacing, interItemSpacing, interItemSpacing)
            }
        }
    }
}
