/*
 * Runs at 75/densityDpi ms per pixel, about 0.16 at 480 dpi, and halves the scroll time for
 * distances over 1000 pixels.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
        75f / displayMetrics.densityDpi

    override fun calculateTimeForScrolling(dx: Int) = if (dx > 1000) {
        super.calculateTimeForScrolling(dx) / 2
    } else super.calculateTimeForScrolling(dx)

}
