package app.quanonex.church.common.ui.donkey.selectgroup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.ui.media.ThumbnailView
import app.quanonex.church.model.Group
import com.google.android.material.textview.MaterialTextView
import com.bumptech.glide.load.engine.GlideException

/**
 * Shows the group a post or event is placed in: its thumbnail and its name. Tapping it lets the
 * user choose another group from a SelectGroupListView.
 */
open class SelectGroupButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The size of the thumbnail, in dp. */
    protected open val thumbnailSize: Int = 40

    private val thumbnailView = ThumbnailView(context)
    private val nameTextView = MaterialTextView(context).apply {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        addView(thumbnailView, LayoutParams(dp(thumbnailSize), dp(thumbnailSize)))
        addView(nameTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = dp(8) })
        updateWith(null)
    }

    /**
     * Without a group the button asks the user to choose one.
     */
    fun updateWith(group: Group?) {
        thumbnailView.updateWith(group)
        nameTextView.text = group?.name ?: context.getString(R.string.select_a_group)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A button that cannot be used is dimmed.
        alpha = if (enabled) 1f else 0.5f
    }

    companion object {
        /**
         * A failed thumbnail load falls back to the group placeholder, handed in by
         * [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onImageStateChanged(button: SelectGroupButton, exception: GlideException?) =
            ThumbnailView.onGroupThumbnailLoaded(button.thumbnailView, exception)
    }
}
