package app.quanonex.church.common.ui

import android.view.View

/**
 * A page of a BetterViewPager that scrolls vertically and can be pulled to refresh.
 */
abstract class BetterPageViewHolder(itemView: View) : BetterViewPager.ViewHolder(itemView) {
    abstract val canScrollUp: Boolean
    abstract val isScrollStateIdle: Boolean
    abstract val isScrolledToTop: Boolean

    abstract fun manuallyPullToRefreshIfPossible()
    abstract fun scrollToTop()
}
