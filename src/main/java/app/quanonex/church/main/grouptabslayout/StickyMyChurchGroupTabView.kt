/*
 * Renders one sticky group tab: a thumbnail or placeholder, a title, a badge and selection
 * colours. The view inflates its layout into itself when it is constructed. updateWith passes a
 * GroupTabViewModel through image loading, the title text and the badge, and then calls
 * updateIsSelected, which colours the title and the indicator. A failed thumbnail load ends in
 * hideImageShowPlaceholder, which hides the image and shows the placeholder again. A null view
 * model leaves the tab as it was.
 */
package app.quanonex.church.main.grouptabslayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.setTextColorFromResource
import app.quanonex.church.databinding.StickyMyChurchGroupTabBinding
import app.quanonex.church.model.thumbnailUrl
import app.ui.dispatch.UiCallbackDispatcher

class StickyMyChurchGroupTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true adds the layout's views as children of this
     * FrameLayout during construction.
     */
    private val binding = StickyMyChurchGroupTabBinding.inflate(layoutInflater, this, true)

    private fun loadImageIfPossible(
        imageView: ImageView, url: GlideUrl?, imageViewPlaceHolder: ImageView
    ) {
        // Visibility is set before the null check, so a tab that is updated with a null URL hides
        // any earlier image and shows the placeholder.
        imageView.visibility = if (url != null) VISIBLE else GONE
        imageViewPlaceHolder.visibility = if (url == null) VISIBLE else GONE
        if (url == null) return

        // The dispatcher receives both views, so a failed load can swap them back through
        // hideImageShowPlaceholder.
        imageView.loadThumbnail(url, false, UiCallbackDispatcher(16, imageView, imageViewPlaceHolder)::invoke)
    }

    fun updateIsSelected(isSelected: Boolean, hideIndicator: Boolean = false) {
        val textColor = when (isSelected) {
            true -> R.color.colorAccent
            else -> R.color.colorText
        }
        binding.stickyMyChurchGroupTitleTextView.setTextColorFromResource(textColor)

        val background = when {
            // hideIndicator takes priority over selection, and resource id 0 clears the
            // background. For example, a selected tab with hideIndicator set has an accent title
            // and no indicator.
            hideIndicator -> 0
            isSelected -> R.color.colorAccent
            else -> R.drawable.enclosed_selected
        }
        binding.stickyMyChurchGroupIndicatorView.setBackgroundResource(background)
    }

    fun updateWith(viewModel: GroupTabViewModel?) {
        if (viewModel == null) return

        val image = viewModel.image.thumbnailUrl
        loadImageIfPossible(
            imageView = binding.stickyMyChurchGroupImageView,
            url = image,
            imageViewPlaceHolder = binding.stickyMyChurchGroupImageViewPlaceHolder
        )
        binding.stickyMyChurchGroupTitleTextView.setText(viewModel.name)
        binding.stickyMyChurchGroupItemBadgeView.updateBadge(viewModel.badge, true)
        // hideIndicator keeps its default of false here, so updateWith always shows an indicator.
        updateIsSelected(viewModel.isSelected)
    }

    companion object {
        /**
         * A failed image load, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun hideImageShowPlaceholder(
            imageView: ImageView, placeHolderView: ImageView, request: GlideException
        ) {
            imageView.visibility = GONE
            placeHolderView.visibility = VISIBLE
        }
    }
}
