/*
 * Sets a minimum height on the empty-comments row so that it reaches the bottom of the screen.
 * updateMinimumHeight measures the screen position of the bottom edge of the last visible list
 * row. It sets the remaining screen height, less the list's bottom padding, as this row's minimum
 * height.
 */
package app.quanonex.church.post.detail.rows

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
// Aliased: android-all's hidden View.getLocationOnScreen() would otherwise hide the extension.
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.widget.recyclerview.screenHeightInPixels
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowZeroCommentsBinding

class ZeroCommentsRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowZeroCommentsBinding.bind(itemView)

    // Stretches this row so it fills the screen space below the last visible row.
    fun updateMinimumHeight(recyclerView: BetterRecyclerView) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let {
            // If no row is visible, findLastVisibleItemPosition gives NO_POSITION and
            // findViewByPosition returns null, so the height is left unchanged.
            it.findViewByPosition(it.findLastVisibleItemPosition())?.let { rowPostView ->
                val bottomOfPostLocation = rowPostView.pointOnScreen
                val bottomOfPost = bottomOfPostLocation.y + rowPostView.height
                // For example, a row at screen y 400 and 600 pixels tall ends at 1000. On a
                // 2000-pixel screen with 48 pixels of bottom padding, the minimum height becomes
                // 2000 - 1000 - 48 = 952.
                val minHeight =
                    screenHeightInPixels - bottomOfPost - recyclerView.paddingBottom
                binding.root.setMinHeight(minHeight)
            }
        }
    }
}
