package app.quanonex.church.common.ui

import android.view.View

/**
 * A page of an EasyViewPager that scrolls vertically and can be pulled to refresh.
 */
abstract class PageViewHolder(itemView: View) : EasyViewPager.ViewHolder(itemView) {
    abstract val canScrollUp: Boolean
    abstract val isScrollStateIdle: Boolean
    abstract val isScrolledToTop: Boolean

    abstract fun manuallyPullToRefreshIfPossible()
    abstract fun scrollToTop()
}
