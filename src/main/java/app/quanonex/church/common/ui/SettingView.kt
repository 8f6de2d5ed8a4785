/*
 * Draws a settings row with an optional icon, title, information text, switch and top and bottom
 * dividers, set up from XML attributes and changeable in code. At construction it gives each child
 * a fresh random id, points the button's and text container's constraints at those ids, then
 * applies the attributes. Row clicks and switch changes go through listener objects built with
 * this view, and the companion handlers pass a checked state to onCheckedChangeListener. A row
 * click does not flip the switch itself.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.setPaddingTop
import app.quanonex.church.databinding.SettingViewBinding
import kotlin.random.Random
import app.ui.listeners2.ViewClickListener
import app.ui.listeners.CheckedChangeListener

class SettingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val binding = SettingViewBinding.inflate(layoutInflater, this, true)

    val button: ConstraintLayout get() = binding.settingViewButton
    val container: ConstraintLayout get() = binding.settingViewContainer
    val imageView: AppCompatImageView get() = binding.settingsImageView

    /**
     * Blank or whitespace-only text hides the information line; its visibility also sets the row
     * padding, but only when read during construction.
     */
    var information: String
        get() = binding.settingInfoTextView.text.toString()
    set(value) {
        binding.settingInfoTextView.text = value
        binding.settingInfoTextView.visibility = if(value.isNotBlank()) VISIBLE else GONE
    }

    /**
     * Writes straight to the switch; the platform calls the switch's checked-change listener only
     * when the state actually changes.
     */
    var isChecked: Boolean
        get() = binding.settingSwitch.isChecked
    set(value) { binding.settingSwitch.isChecked = value }

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Hidden when blank, like information.
     */
    var title: CharSequence
        get() = binding.settingTitleTextView.text
    set(value) {
        binding.settingTitleTextView.text = value
        binding.settingTitleTextView.visibility = if(value.isNotBlank()) VISIBLE else GONE
    }

    init {
        // Generate ids
        Random.run {
            binding.settingViewContainer.id = "settingViewContainer_${this.nextInt()}".hashCode()
            binding.settingsViewTopDividerView.id = "settingsViewTopDividerView_${this.nextInt()}".hashCode()
            binding.settingsImageView.id = "settingsImageView_${this.nextInt()}".hashCode()
            binding.textContainer.id = "settingsTextContainer_${this.nextInt()}".hashCode()
            binding.settingTitleTextView.id = "settingTitleTextView_${this.nextInt()}".hashCode()
            binding.settingInfoTextView.id = "settingInfoTextView_${this.nextInt()}".hashCode()
            binding.settingSwitch.id = "settingSwitch_${this.nextInt()}".hashCode()
            binding.settingsViewBottomDividerView.id = "settingsViewBottomDividerView_${this.nextInt()}".hashCode()
        }

        // assign dynamic constraints
        binding.settingViewButton.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToTop = binding.settingsViewBottomDividerView.id
                topToBottom = binding.settingsViewTopDividerView.id
            }
        }
        binding.textContainer.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = binding.settingSwitch.id
                startToEnd = binding.settingsImageView.id
            }
        }

        attributeSet?.let {
            context.obtainStyledAttributes(it, R.styleable.SettingView, 0, 0).apply {
                // -1 marks a missing attribute, in which case the image is hidden.
                val imageDrawableRes = getResourceId(R.styleable.SettingView_setting_imageDrawable, -1)
                val imageDrawable = if(imageDrawableRes != -1) this@SettingView.drawable(imageDrawableRes) else null
                // May be null, and setImageDrawable then keeps the image view's existing tint.
                val imageTint = getColorStateList(R.styleable.SettingView_setting_imageTint)
                setImageDrawable(imageDrawable, imageTint)

                binding.settingsViewTopDividerView.visibility = if(getBoolean(R.styleable.SettingView_setting_showTopDivider, false)) VISIBLE else GONE
                // Divider start margins default to 16dp when the attribute is not given.
                binding.settingsViewTopDividerView.setMarginStart(getDimension(R.styleable.SettingView_setting_topDividerStartMargin, this@SettingView.dp(16f)).toInt())

                binding.settingsViewBottomDividerView.visibility = if(getBoolean(R.styleable.SettingView_setting_showBottomDivider, false)) VISIBLE else GONE
                binding.settingsViewBottomDividerView.setMarginStart(getDimension(R.styleable.SettingView_setting_bottomDividerStartMargin, this@SettingView.dp(16f)).toInt())

                title = getText(R.styleable.SettingView_setting_title)?.toString() ?: ""
                information = getText(R.styleable.SettingView_setting_information)?.toString() ?: ""

                val noRipple: Boolean = getBoolean(R.styleable.SettingView_setting_noRipple, false)

                // if there's no info, make top and bottom padding 8dp
                val settingPadding = if(binding.settingInfoTextView.visibility == VISIBLE) this@SettingView.dp(16) else this@SettingView.dp(8)
                binding.settingViewButton.setPaddingTop(settingPadding)
                binding.settingViewButton.setPaddingBottom(settingPadding)
                // Resource 0 removes the background, so noRipple leaves the row with no ripple.
                binding.settingViewButton.setBackgroundResource(if(!noRipple) R.drawable.selectable_ripple_background else 0)

                recycle()
            }
        }

        binding.settingViewButton.setOnClickListener(ViewClickListener(this, 6))
        binding.settingSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    /**
     * A null drawable hides the icon, and a null tint keeps the tint the image view already had.
     */
    fun setImageDrawable(drawable: Drawable?, imageTint: ColorStateList? = null) {
        binding.settingsImageView.setImageDrawable(drawable)
        binding.settingsImageView.imageTintList = imageTint ?: binding.settingsImageView.imageTintList
        binding.settingsImageView.visibility = if(drawable != null) VISIBLE else GONE
    }

    companion object {
        @JvmStatic
        fun toggleOnButtonClick(settingView: SettingView, clickedView: View) {
            // Reports the opposite of the current state; nothing here changes the switch, so it
            // stays as it is unless the listener sets isChecked.
            settingView.onCheckedChangeListener?.invoke(!settingView.isChecked)
        }

        @JvmStatic
        fun onSwitchToggled(view: SettingView, switch: CompoundButton, isChecked: Boolean) {
            // Forwards the state the switch already holds.
            view.onCheckedChangeListener?.invoke(isChecked)
        }
    }
}
