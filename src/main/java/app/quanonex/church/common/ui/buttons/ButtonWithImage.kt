/*
 * Compound button with a title and an optional image inside a clickable container. XML attributes
 * can set the font, text, text colour, container background, image and image tint. Any attribute
 * that is absent keeps what the inflated layout already set. setImageDrawable serves both the XML
 * setup and outside callers, and it hides the image when there is no drawable. Click listeners are
 * attached to the container rather than to this frame.
 */
package app.quanonex.church.common.ui.buttons

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.ButtonWithImageBinding

class ButtonWithImage @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: ButtonWithImageBinding

    var title: String
        get() = binding.buttonWithImageTitleTextView.text.toString()
        set(value) {
            binding.buttonWithImageTitleTextView.text = value
        }

    init {
        binding = ButtonWithImageBinding.inflate(layoutInflater, this, true)

        if (attributeSet != null) {
            val attributes = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.ButtonWithImage,
                0, 0
            )

            // -1 marks a missing resource id. In that case font stays null and the elvis below
            // keeps the layout's existing typeface.
            val fontId = attributes.getResourceId(R.styleable.ButtonWithImage_titleFont, -1)
            val font = if (fontId != -1) ResourcesCompat.getFont(context, fontId) else null
            binding.buttonWithImageTitleTextView.run {
                typeface = font ?: typeface
                text = attributes.getText(R.styleable.ButtonWithImage_titleText)
                // currentTextColor is the fallback, so leaving out titleTextColor keeps the
                // layout's colour unchanged.
                setTextColor(attributes.getColor(R.styleable.ButtonWithImage_titleTextColor, currentTextColor))
            }

            val containerDrawableId = attributes.getResourceId(R.styleable.ButtonWithImage_containerBackground, -1)
            val containerDrawable = if (containerDrawableId != -1) drawable(containerDrawableId) else null
            // Without a containerBackground attribute, the container is given back its own current
            // background.
            binding.buttonWithImageContainer.setBackground(containerDrawable ?: binding.buttonWithImageContainer.background)

            val imageSrcId = attributes.getResourceId(R.styleable.ButtonWithImage_imageSrc, -1)
            val imageDrawable = if (imageSrcId != -1) drawable(imageSrcId) else null
            val imageTintList = attributes.getColorStateList(R.styleable.ButtonWithImage_imageColor)
            setImageDrawable(imageDrawable, imageTintList)
            attributes.recycle()
        }
    }

    /**
     * A null tint keeps the image view's current tint list. A null drawable sets visibility to
     * GONE so the image takes no space; for example, a button declared without imageSrc shows only
     * its title.
     */
    fun setImageDrawable(drawable: Drawable?, imageTint: ColorStateList?) {
        binding.buttonWithImageView.run {
            setImageDrawable(drawable)
            imageTintList = imageTint ?: imageTintList
            visibility = if (drawable != null) VISIBLE else GONE
        }
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.buttonWithImageContainer.setOnClickListener(onClickListener)
    }
}
