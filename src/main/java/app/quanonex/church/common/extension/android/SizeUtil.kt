/*
 * Swaps width and height for 90 or 270 degrees, so 1920x1080 at 90 gives 1080x1920.
 */
package app.quanonex.church.common.extension.android

import android.util.Size

/** Returns a size once oriented */
fun determineSize(width: Int, height: Int, orientation: Int = 0) : Size = when (orientation) {
    90, 270 -> Size(height, width)
    else -> Size(width, height)
}
