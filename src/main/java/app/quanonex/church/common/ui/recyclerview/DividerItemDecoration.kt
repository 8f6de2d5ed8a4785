/*
 * Reserves space under each qualifying row equal to the divider's intrinsic height, and paints the
 * divider into that space. getItemOffsets and onDraw share hasDivider, so space and painting
 * always match. With no divider set, no space is reserved and nothing is drawn.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider below every row of a vertical list except the last one, inset from the left and
 * right. A BetterViewHolder with hasDivider false gets no divider.
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null
    private var dividerLeftInset = 0
    private var dividerRightInset = 0

    fun setDivider(divider: Drawable?) {
        this.divider = divider
    }

    fun setDividerLeftInset(inset: Int) {
        dividerLeftInset = inset
    }

    fun setDividerRightInset(inset: Int) {
        dividerRightInset = inset
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With no adapter, itemCount is 0 and no row gets a divider. With 5 items, positions 0 to
        // 3 get one and position 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) return false
        // Holders that are not BetterViewHolders default to having a divider.
        return (parent.getChildViewHolder(view) as? BetterViewHolder)?.hasDivider ?: true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        if (divider == null || !hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // A negative intrinsic height, which a drawable has when it has no size of its own, counts
        // as 0.
        outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(0))
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft + dividerLeftInset
        val right = parent.width - parent.paddingRight - dividerRightInset
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (!hasDivider(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adds translationY, so the divider moves with a row while the row is animated.
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            divider.setBounds(left, top, right, top + divider.intrinsicHeight.coerceAtLeast(0))
            // Maps the row's 0 to 1 alpha onto the drawable's 0 to 255 range, so the divider fades
            // with the row.
            divider.alpha = (child.alpha * 255).toInt()
            divider.draw(canvas)
        }
    }
}
