package app.quanonex.church.common.ui.donkey

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.OptionViewBinding

/**
 * A view that can be toggled between two states. Its text color depends on the state, and a check-mark will be
 * shown when true.
 */
class OptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //region Properties

    private val binding: OptionViewBinding =
        OptionViewBinding.inflate(this.layoutInflater, this, true)

    var isChecked: Boolean = false
        set(value) {
            field = value
            // The current text is re-applied with the new state; isChecked here already reads the
            // assigned field.
            updateWith(binding.textView.text.toString(), isChecked)
        }

    //endregion

    init {
        // Without attributes the inflated text and colour stay until isChecked is set or
        // updateWith is called.
        attrs?.let { attributeSet: AttributeSet ->
            context.obtainStyledAttributes(attributeSet, R.styleable.OptionView, 0, 0)
                .also { t: TypedArray ->
                    updateWith(t.getString(0).orEmpty(), isChecked)
                    t.recycle()
                }
        }
    }

    //region Overrides

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes to the inner button, which receives the clicks, so this view itself
        // never holds it.
        binding.button.setOnClickListener(listener)
    }

    //endregion

    //region Methods

    /**
     * Update the view with a new option and checked state.
     *
     * @param option The option to show next to the check-mark.
     * @param isChecked True if the option should be marked as checked, False otherwise.
     */
    fun updateWith(option: String, isChecked: Boolean) {
        // The content description follows the visible text, so screen readers announce the option.
        binding.button.contentDescription = option
        binding.textView.text = option
        binding.textView.setTextColor(
            this.color(if (isChecked) 2131099704 else 2131100757)
        )
        binding.checkImageView.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    //endregion
}
