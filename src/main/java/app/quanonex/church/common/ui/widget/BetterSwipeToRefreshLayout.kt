/*
 * SwipeRefreshLayout tinted with the accent colour, whose update can only end or keep a refresh
 * already in progress.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color

class BetterSwipeToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SwipeRefreshLayout(context, attributeSet) {

    init {
        setColorSchemeColors(color(R.color.colorAccent))
    }

    /**
     * When not refreshing, update(true) does nothing, so this never starts the spinner; while
     * refreshing, update(false) stops it.
     */
    fun update(isLoading: Boolean) {
        if (!isRefreshing) {
            return
        }

        isRefreshing = isLoading
    }

}
