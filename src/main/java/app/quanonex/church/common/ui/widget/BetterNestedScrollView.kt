/*
 * Scroll container that raises the activity's toolbar, app bar and any added views to a shared
 * elevation while its content is scrolled away from the top, and sets it to zero at the top.
 * Whatever listener is passed in, the override always installs the companion's scrollChanged. That
 * function updates elevation first, then forwards the new and old vertical offsets to the lambda
 * listener, if one is set. Toolbar and app bar are found by id on each update, while other views
 * must be added through addAlternativeToolbars.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.activity
import com.google.android.material.appbar.AppBarLayout

@Suppress("MemberVisibilityCanBePrivate")
class BetterNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * When false, updateElevation returns at once and leaves every elevation as it is, including
     * any value set earlier.
     */
    var showElevationWhenScrollViewIsBelowToolbar: Boolean = true
    private var customOnScrollChangeListener: ((scrollY: Int, oldScrollY: Int) -> Unit)? = null
    private var alternativeToolbars: List<View> = emptyList()

    private val changeElevationOnScrollChangeListener: () -> Unit = { updateElevation() }

    /**
     * Looked up in the hosting activity on every read; null when there is no activity or the view
     * with that id is not an AppBarLayout, and then the elevation write is skipped.
     */
    private val appBarLayout: AppBarLayout?
        get() = activity?.findViewById<View>(R.id.app_bar) as? AppBarLayout

    private val toolbar: Toolbar?
        get() = activity?.findViewById<View>(R.id.toolbar) as? Toolbar

    init {
        // The listener passed here is discarded by the override; the call only makes the override
        // install scrollChanged.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener(::ignoreScrollChange))
    }

    fun addAlternativeToolbars(vararg view: View) {
        // Appends, so repeated calls accumulate; a view passed twice is listed twice and simply
        // gets the same elevation twice.
        alternativeToolbars = alternativeToolbars + view
    }

    // The given listener is ignored; scroll changes always go through scrollChanged.
    @Suppress("Deprecation")
    override fun setOnScrollChangeListener(onScrollChangeListener: NestedScrollView.OnScrollChangeListener?) {
        super.setOnScrollChangeListener(::scrollChanged)
    }

    fun setOnScrollChangeListener(onScrollChangeListener: (scrollY: Int, oldScrollY: Int) -> Unit) {
        customOnScrollChangeListener = onScrollChangeListener
    }

    fun isScrollStateIdle() = scrollY == 0

    fun isScrolledToTop() = childCount == 0 || scrollY == 0

    fun scrollToBottom() = fullScroll(FOCUS_DOWN)

    fun scrollToTop() = fullScroll(FOCUS_UP)

    companion object {

        private fun scrollChanged(scrollView: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
            // The callback type only promises a NestedScrollView, so this check guards access to
            // this class's private members.
            if (scrollView !is BetterNestedScrollView)
                return

            scrollView.changeElevationOnScrollChangeListener()
            scrollView.customOnScrollChangeListener?.invoke(y, oldY)
        }

        private fun BetterNestedScrollView.updateElevation() {
            if (!showElevationWhenScrollViewIsBelowToolbar) {
                return
            }

            // canScrollVertically(-1) is true once content has moved down from the top: at scrollY
            // 0 it is false and elevation is 0f, and after scrolling it is the elevation
            // dimension.
            val elevation = when {
                canScrollVertically(-1) -> dimen(R.dimen.elevation).toFloat()
                else -> 0f
            }

            toolbar?.elevation = elevation
            appBarLayout?.elevation = elevation

            for (view in alternativeToolbars) {
                view.elevation = elevation
            }
        }

        private fun ignoreScrollChange(
            scrollView: NestedScrollView,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int
        ) = Unit

    }

}
