/*
 * Compound button that inflates its own layout into this frame and shows a title, read from the
 * XML title attribute, next to a numeric count. Its selected state restyles the inner button, the
 * title and the count badge. Clicks registered on it go to the inner button view.
 */
package app.quanonex.church.common.ui.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.ButtonWithCountBinding

class ButtonWithCount @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: ButtonWithCountBinding

    var title: String
        get() = binding.titleTextView.text.toString()
        set(value) {
            binding.titleTextView.text = value
        }

    /**
     * The getter returns the stored field, and the setter copies each assignment into the count
     * text view. For example, count = 12 shows "12".
     */
    var count: Int = 0
        set(value) {
            field = value
            binding.countTextView.text = value.toString()
        }

    init {
        binding = ButtonWithCountBinding.inflate(layoutInflater, this, true)

        // Attributes are read only when the view is inflated from XML, and the TypedArray is
        // recycled once the title has been copied out of it.
        if (attributeSet != null) {
            val attributes = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ButtonWithCount, 0, 0
            )

            binding.titleTextView.text = attributes.getText(R.styleable.ButtonWithCount_title)
            attributes.recycle()
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.button.setOnClickListener(onClickListener)
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so isSelected already reports the new state. Selecting drops the button
        // to 30% opacity and swaps both backgrounds and both text colours.
        super.setSelected(selected)
        binding.button.alpha = if (selected) 0.3f else 1f
        binding.button.background = drawable(if (selected) R.drawable.bg_selected else R.drawable.bg_deselected)
        binding.titleTextView.setTextColor(color(if (selected) R.color.cBackground else R.color.cPrimary))
        binding.countContainer.background = drawable(if (selected) R.drawable.bg_deselected_period else R.drawable.bg_selected_period)
        binding.countTextView.setTextColor(color(if (selected) R.color.cForeground else R.color.cPrimary))
    }
}
