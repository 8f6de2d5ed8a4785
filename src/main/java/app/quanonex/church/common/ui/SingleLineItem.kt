/*
 * Single-row item with an optional image, a title, optional accessory text and optional top and
 * bottom dividers, set from XML attributes or from code. Its press state, background, click and
 * touch listeners are all forwarded to the inner container. callOnClick clicks that container and
 * clears the pressed state after the tap timeout.
 */
package app.quanonex.church.common.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.databinding.SingleLineItemBinding

class SingleLineItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = SingleLineItemBinding.inflate(layoutInflater, this, true)

    init {
        // Without XML attributes the views keep their layout defaults. With them, dividers default
        // to hidden, divider start margins to dp(16f), and the title color to its current color.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SingleLineItem, 0, 0).run {
                isTopDividerVisible = getBoolean(R.styleable.SingleLineItem_showTopDivider, false)
                binding.topDividerView.setMarginStart(getDimension(R.styleable.SingleLineItem_topDividerMarginStart, dp(16f)).toInt())

                isBottomDividerVisible = getBoolean(R.styleable.SingleLineItem_showBottomDivider, false)
                binding.bottomDividerView.setMarginStart(getDimension(R.styleable.SingleLineItem_bottomDividerMarginStart, dp(16f)).toInt())

                binding.singleLineItemTitleTextView.text = getText(R.styleable.SingleLineItem_title)
                binding.singleLineItemTitleTextView.setTextColor(getColor(R.styleable.SingleLineItem_titleTextColor, binding.singleLineItemTitleTextView.currentTextColor))

                // -1 means no image attribute was given, so the drawable is null and the image
                // view is hidden.
                val drawableResourceId = getResourceId(R.styleable.SingleLineItem_imageDrawableRes, -1)
                val imageDrawable = if (drawableResourceId != -1) drawable(drawableResourceId) else null
                setImageDrawable(
                        drawable = imageDrawable,
                        imageTint = getColorStateList(R.styleable.SingleLineItem_imageDrawableTint)
                )

                // Returns the TypedArray to the system; it must not be read after this.
                recycle()
            }
        }
    }

    /**
     * A null drawable hides the image view; a null tint keeps the previous tint rather than
     * clearing it.
     */
    fun setImageDrawable(drawable: Drawable?, imageTint: ColorStateList? = null) {
        binding.singleLineItemImageView.setImageDrawable(drawable)
        binding.singleLineItemImageView.imageTintList = imageTint ?: binding.singleLineItemImageView.imageTintList
        binding.singleLineItemImageView.visibility = if (drawable != null) VISIBLE else GONE
    }

    var title: String
        get() = binding.singleLineItemTitleTextView.text.toString()
        set(value) {
            binding.singleLineItemTitleTextView.text = value
        }

    /**
     * Null or blank text hides the accessory view.
     */
    var accessoryText: String? = null
        set(value) {
            field = value
            binding.singleLineItemAccessoryTextView.text = value
            binding.singleLineItemAccessoryTextView.visibility = if (value.isNotNullOrBlank()) VISIBLE else GONE
        }

    /**
     * The getter reads the divider view's visibility, not the backing field, so it reflects any
     * direct change to the view. The init block sets it through the setter.
     */
    var isTopDividerVisible: Boolean = false
        get() = binding.topDividerView.visibility == VISIBLE
        set(value) {
            field = value
            binding.topDividerView.visibility = if (value) VISIBLE else GONE
        }

    var isBottomDividerVisible: Boolean = false
        get() = binding.bottomDividerView.visibility == VISIBLE
        set(value) {
            field = value
            binding.bottomDividerView.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Takes a color resource id and applies it to both the title text and the image tint.
     */
    fun setTintColor(@ColorRes tintColor: Int) {
        binding.singleLineItemTitleTextView.setTextColor(color(tintColor))
        binding.singleLineItemImageView.imageTintList = colorStateList(tintColor)

    }

    /**
     * Returns the container's callOnClick result, which is true only if the container has a click
     * listener. It also posts a reset of the pressed state after the tap timeout in milliseconds.
     */
    override fun callOnClick(): Boolean {
        val result = binding.singleLineItemContainer.callOnClick()

        postDelayed({
            isPressed = false
        }, ViewConfiguration.getTapTimeout().toLong())

        return result
    }

    /**
     * The press state lives on the container; setPressed and isPressed both use it, so they stay
     * consistent.
     */
    override fun setPressed(pressed: Boolean) {
        binding.singleLineItemContainer.isPressed = pressed
    }

    override fun isPressed(): Boolean {
        return binding.singleLineItemContainer.isPressed
    }

    override fun setBackground(background: Drawable?) {
        binding.singleLineItemContainer.background = background
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(listener: OnTouchListener?) {
        binding.singleLineItemContainer.setOnTouchListener(listener)
    }

    /**
     * Listeners go to the container, which is the view callOnClick clicks.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.singleLineItemContainer.setOnClickListener(listener)
    }
}
