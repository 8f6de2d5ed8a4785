/*
 * Works out whether the app bar is fully expanded, fully collapsed or in between. It registers
 * itself as its own offset listener and maps each reported vertical offset to a State that the
 * boolean getters read.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class BetterAppBarLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppBarLayout(context, attributeSet, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /**
     * Stays SCROLLING until the first offset callback arrives.
     */
    var state: State = State.SCROLLING
        private set

    init {
        addOnOffsetChangedListener(this)
    }

    val isCollapsed: Boolean
        get() = state == State.COLLAPSED

    val isExpanded: Boolean
        get() = state == State.EXPANDED

    val isScrolling: Boolean
        get() = state == State.SCROLLING

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Zero is tested first, so a bar with a scroll range of 0 reports EXPANDED. With a range
        // of 300, an offset of -300 or below gives COLLAPSED and -150 gives SCROLLING.
        this.state = if (verticalOffset == 0) {
            State.EXPANDED
        } else if (abs(verticalOffset) >= totalScrollRange) {
            State.COLLAPSED
        } else {
            State.SCROLLING
        }
    }

    enum class State {
        EXPANDED,
        COLLAPSED,
        SCROLLING
    }
}
