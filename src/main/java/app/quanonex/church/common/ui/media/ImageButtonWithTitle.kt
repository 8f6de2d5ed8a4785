/*
 * A focusable frame holding an image button and a title, set up from XML attributes. The title
 * doubles as the content description, and one click listener is shared by the frame and the image
 * button.
 */
package app.quanonex.church.common.ui.media

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.ViewImageButtonWithTitleBinding

class ImageButtonWithTitle @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = ViewImageButtonWithTitleBinding.inflate(layoutInflater, this, true)

    /**
     * Reads and writes the title text view directly, with no separate copy kept.
     */
    var title: CharSequence?
        get() = binding.titleTextView.text
        set(value) {
            binding.titleTextView.text = value
        }

    init {
        isFocusable = true
        attributeSet?.let {
            val typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.ImageButtonWithTitle, 0, 0
            )
            // Attributes are read by index within the ImageButtonWithTitle styleable: 3 is the
            // title, 1 the image, 2 the tint and 0 the label color.
            val title = typedArray.getText(3)
            // -1 marks a resource attribute that was not set, and each matching step below is
            // skipped for it.
            val srcId = typedArray.getResourceId(1, -1)
            val tintId = typedArray.getResourceId(2, -1)
            // For the color, hasValue is checked below instead of comparing with -1, because -1 is
            // a valid opaque white color.
            val labelColor = typedArray.getColor(0, -1)
            this.title = title
            this.contentDescription = title
            if (srcId != -1) {
                setImageResource(srcId)
            }
            if (typedArray.hasValue(0)) {
                binding.titleTextView.setTextColor(labelColor)
            }
            if (tintId != -1) {
                binding.imageButton.imageTintList = colorStateList(tintId)
            }
            // Recycled once all values are read; the typed array must not be used after this.
            typedArray.recycle()
        }
    }

    /**
     * Also called from init when an image attribute is set.
     */
    fun setImageResource(@DrawableRes resId: Int) {
        binding.imageButton.setImageResource(resId)
    }

    // The same listener handles clicks on the whole view and on the image button.
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // Passing null removes the listener from both views.
        binding.imageButton.setOnClickListener(onClickListener)
    }
}
