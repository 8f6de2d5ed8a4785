package app.quanonex.church.common.ui.donkey

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.quanonex.church.common.extension.android.contentView

/**
 * Android Bug #5497 workaround.
 *
 * To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
 */
class AndroidBug5497Workaround(activity: Activity) {

    // View required to observe global layout changes and adjust the content view layout parameters.
    private val firstChildOfContentView: View

    private val frameLayoutParams: ViewGroup.LayoutParams

    private var previousUsableHeight: Int = 0

    init {
        // Only the first child of the content view is observed and resized, so the activity's
        // content view must already be set before this runs.
        firstChildOfContentView = activity.contentView.getChildAt(0)
        firstChildOfContentView.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        // The same params object is kept and changed in place; each change takes effect through
        // requestLayout.
        frameLayoutParams = firstChildOfContentView.layoutParams
    }

    //region Private methods

    private fun computeUsableHeight(): Int {
        val rect = Rect()
        firstChildOfContentView.getWindowVisibleDisplayFrame(rect)
        // The bottom edge is used rather than the frame height, so the area above the visible
        // frame counts as usable.
        return rect.bottom
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeight = computeUsableHeight()
        // Resizing only on a change stops an endless loop, because requestLayout triggers another
        // global layout pass.
        if (usableHeight != previousUsableHeight) {
            val heightDifference = firstChildOfContentView.rootView.height - usableHeight
            frameLayoutParams.height = if (heightDifference > firstChildOfContentView.rootView.height / 4) {
                firstChildOfContentView.rootView.height - heightDifference
            } else {
                usableHeight
            }
            firstChildOfContentView.requestLayout()
            // This starts at 0, so the first layout pass always sets the height.
            previousUsableHeight = usableHeight
        }
    }

    //endregion

    companion object {

        //region Static functions

        fun assistActivity(activity: Activity) = AndroidBug5497Workaround(activity)

        //endregion
    }

}
