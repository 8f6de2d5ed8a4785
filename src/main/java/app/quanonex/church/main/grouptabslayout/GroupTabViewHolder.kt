/*
 * Binds a GroupTabViewModel to a tab. updateWith sets every part without animation, and the single
 * update methods change one part later, with animation where the caller asks for it. Selection
 * shows as the title colour plus an indicator view that can be held back while the pager scrolls.
 */
package app.quanonex.church.main.grouptabslayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.setTextColorFromResource
import app.quanonex.church.common.ui.donkey.BadgeView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Image
import app.quanonex.church.model.thumbnailUrl

/**
 * A group's tab, drawn like [StickyMyChurchGroupTabView].
 */
class GroupTabViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.groupTabImageView)
    /**
     * Shown in place of imageView; updateImage keeps exactly one of the two visible.
     */
    private val imageViewPlaceHolder: ImageView = itemView.findViewById(R.id.groupTabImageViewPlaceHolder)
    private val indicatorView: View = itemView.findViewById(R.id.groupTabIndicatorView)
    private val badgeView: BadgeView = itemView.findViewById(R.id.groupTabBadgeView)
    private val titleTextView: TextView = itemView.findViewById(R.id.groupTabTitleTextView)

    fun updateWith(viewModel: GroupTabViewModel) {
        // INVISIBLE rather than GONE keeps the hidden tab's width, so the tabs after it don't
        // shift.
        itemView.visibility = if (viewModel.isHidden) View.INVISIBLE else View.VISIBLE
        updateImage(viewModel.image, false)
        updateName(viewModel.name)
        // A full bind never animates the badge; only a later updateBadge call may.
        updateBadge(viewModel.badge, false)
        updateIsSelected(viewModel.isSelected)
    }

    fun updateBadge(badge: Int, animated: Boolean) {
        badgeView.updateBadge(badge, animated)
    }

    fun updateImage(image: Image?, animated: Boolean) {
        val url = image.thumbnailUrl
        // Without a url, or when loading fails, only the placeholder shows.
        imageView.visibility = if (url != null) View.VISIBLE else View.GONE
        imageViewPlaceHolder.visibility = if (url == null) View.VISIBLE else View.GONE
        if (url == null) return

        imageView.loadThumbnail(url, animated) {
            imageView.visibility = View.GONE
            imageViewPlaceHolder.visibility = View.VISIBLE
        }
    }

    fun updateName(name: String) {
        titleTextView.text = name
    }

    fun updateIsSelected(isSelected: Boolean, hideIndicator: Boolean = false) {
        titleTextView.setTextColorFromResource(if (isSelected) R.color.colorAccent else R.color.colorText)
        // INVISIBLE keeps the indicator's space, so the title doesn't move. hideIndicator wins
        // over isSelected: isSelected true with hideIndicator true gives INVISIBLE.
        indicatorView.visibility = if (isSelected && !hideIndicator) View.VISIBLE else View.INVISIBLE
    }

    /**
     * While the pager scrolls, the tab layout's own indicator moves between the tabs, so the tab's
     * indicator is hidden and only the text colour follows the selection.
     */
    fun hideIndicatorAndUpdatedSelectedTextColor(isSelected: Boolean) {
        updateIsSelected(isSelected, hideIndicator = true)
    }
}
