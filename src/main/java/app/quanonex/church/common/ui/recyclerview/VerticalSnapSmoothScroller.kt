/*
 * Uses the same speed and long-distance halving as SlowSmoothScroller, but the caller chooses
 * where the target row settles.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class VerticalSnapSmoothScroller(private val verticalSnap: VerticalSnap, context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
        75f / displayMetrics.densityDpi

    override fun calculateTimeForScrolling(dx: Int) = if (dx > 1000) {
        super.calculateTimeForScrolling(dx) / 2
    } else super.calculateTimeForScrolling(dx)

    /**
     * END aligns the row's bottom with the list's bottom; every other value, CENTER included,
     * reports start.
     */
    override fun getVerticalSnapPreference(): Int {
        return if (verticalSnap == VerticalSnap.END) {
            SNAP_TO_END
        } else SNAP_TO_START
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when (verticalSnap) {
            // Box 0 to 1000 and view 1200 to 1400 give 500 - 1300 = -800, which moves the view up
            // so its middle meets the box's middle.
            VerticalSnap.CENTER -> ((boxStart + boxEnd) / 2) - ((viewStart + viewEnd) / 2)
            else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }

}
