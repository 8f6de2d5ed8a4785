/*
 * Wraps a Material TextInputLayout, its inner edit text, a leading image button and an overlay
 * button into one view. The view is configured once from XML attributes in init and afterwards
 * through the properties below. Listener properties only store lambdas, and the inner callbacks
 * read those lambdas at the moment an event fires. Each text change clears the error, runs the
 * stored error-message handler and then forwards the text. Enabling and disabling hides the end
 * icon and brings it back through previousEndIconMode, and setting a click listener turns the
 * field into a tap target covered by the overlay button.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.setMarginEnd
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.widget.maxLength
import app.quanonex.church.common.extension.widget.setEndIconDrawable
import app.quanonex.church.common.ui.widget.BetterEditText
import app.quanonex.church.databinding.BetterTextFieldBinding
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import app.ui.listeners2.ViewCallbackDispatcher

class BetterTextField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this view when the object is created, so every property and the
     * init block can use it.
     */
    private val binding = BetterTextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setOnErrorMessageDebouncedListener is called; onEditTextChanged invokes it
     * on every text change.
     */
    private var debounceErrorMessageHandler: (() -> Unit)? = null

    var editTextHint: String? = null
        set(value) {
            field = value
            updateEditTextHint()
        }

    /**
     * Each assignment first saves the outgoing mode, which lets setEnabled restore it. The icon is
     * hidden whenever the new mode is END_ICON_NONE.
     */
    var endIconMode: Int = 0
        set(value) {
            previousEndIconMode = field
            field = value
            binding.textInputLayout.isEndIconVisible = value != TextInputLayout.END_ICON_NONE
            binding.textInputLayout.endIconMode = value
        }

    var onEndIconClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // A null listener clears the click handler; otherwise the lambda is wrapped together
            // with the index 0.
            binding.textInputLayout.setEndIconOnClickListener(value?.let { listener -> TextFieldClickListener(0, listener) })
        }

    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
        set(value) {
            field = value
            updateOnFocusChangedListener()
        }

    var onImageClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // Wrapped with index 1. Calling updateImageButton afterwards makes the image
            // clickable, focusable and announced to accessibility only while a listener is set.
            binding.imageButton.setOnClickListener(value?.let { listener -> TextFieldClickListener(1, listener) })
            updateImageButton()
        }

    var onTextChangedListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            updateOnTextChangedListener()
        }

    /**
     * Starts at 0 and only changes inside the endIconMode setter, so it always holds the mode that
     * was active before the latest assignment.
     */
    private var previousEndIconMode: Int = 0

    //region Properties
    // -- EditText --
    val editText: BetterEditText
        get() = binding.editText

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var maxLength: Int
        get() = editText.maxLength
        set(value) {
            editText.maxLength = value
        }

    var onEditorActionListener: ((Int, KeyEvent?) -> Unit)?
        get() = binding.editText.onEditorActionListener
        set(value) {
            binding.editText.onEditorActionListener = value
        }

    /**
     * Forwards to the inner edit text, so reads reflect what the user has typed.
     */
    var text: String?
        get() = binding.editText.text
        set(value) {
            binding.editText.setText(value)
        }

    // -- ImageButton --
    var imageTintList: ColorStateList?
        get() = binding.imageButton.imageTintList
        set(value) {
            binding.imageButton.imageTintList = value
        }

    // -- TextInputLayout, Counter --
    var isCounterEnabled: Boolean
        get() = binding.textInputLayout.isCounterEnabled
        set(value) {
            binding.textInputLayout.isCounterEnabled = value
        }

    var counterMaxLength: Int
        get() = binding.textInputLayout.counterMaxLength
        set(value) {
            binding.textInputLayout.counterMaxLength = value
        }

    // -- TextInputLayout, End icon --
    var endIconContentDescription: CharSequence?
        get() = binding.textInputLayout.endIconContentDescription
        set(value) {
            binding.textInputLayout.endIconContentDescription = value
        }

    var isEndIconCheckable: Boolean
        get() = binding.textInputLayout.isEndIconCheckable
        set(value) {
            binding.textInputLayout.isEndIconCheckable = value
        }

    var isEndIconVisible: Boolean
        get() = binding.textInputLayout.isEndIconVisible
        set(value) {
            binding.textInputLayout.isEndIconVisible = value
        }

    // -- TextInputLayout, Error icon --
    var errorIconDrawable: Drawable?
        get() = binding.textInputLayout.errorIconDrawable
        set(value) {
            binding.textInputLayout.errorIconDrawable = value
        }

    // -- TextInputLayout, Hint --
    var isTextInputLayoutHintEnabled: Boolean
        get() = binding.textInputLayout.isHintEnabled
        set(value) {
            binding.textInputLayout.isHintEnabled = value
        }

    var textInputLayoutHint: String?
        get() = binding.textInputLayout.hint?.toString()
        set(value) {
            binding.textInputLayout.hint = value
        }

    // -- TextInputLayout, Misc --
    var error: String?
        get() = binding.textInputLayout.error?.toString()
        set(value) {
            binding.textInputLayout.error = value
        }
    //endregion

    init
    {
        // Asks the framework to save and restore this view's state.
        isSaveEnabled = true

        // Modify the layout
        binding.imageButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Places the image button at the start and centres it vertically on the text input
            // layout, which then fills the space to its end.
            topToTop = binding.textInputLayout.id
            bottomToBottom = binding.textInputLayout.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = binding.textInputLayout.id
        }
        binding.textInputLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = binding.imageButton.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // The overlay button covers the same span as the text input layout, so while it is visible
        // it takes the taps meant for the field.
        binding.button.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = binding.textInputLayout.id
            bottomToBottom = binding.textInputLayout.id
            startToEnd = binding.imageButton.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // Load attribute set, if provided
        if (attributeSet != null) {
            // Every attribute below falls back to the current value of its view, so an attribute
            // missing from the XML leaves that view's default in place.
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BetterTextField, 0, 0)

            // Image
            binding.imageButton.imageTintList = typedArray.getColorStateList(4)

            val resImgSrc = typedArray.getResourceId(3, -1)
            // -1 means no image resource was given, and the image button keeps its layout
            // visibility.
            if (resImgSrc != -1) {
                setImageDrawable(drawable(resImgSrc))
            }

            // MinHeight (for EditText)
            val minHeight = typedArray.getDimension(5, 0f)
            // A value of 0 or less leaves the edit text's own minimum height in place.
            if (minHeight > 0) {
                binding.editText.minimumHeight = minHeight.toInt()
            }

            // MinLines (for EditText)
            val minLines = typedArray.getInt(7, -1)
            // The -1 default means the attribute is absent, so minLines is set only when the
            // attribute is given, including 0.
            if (minLines > -1) {
                binding.editText.minLines = minLines
            }

            // Box corner radius
            val cornerRadiusTopStart = typedArray.getDimension(16, binding.textInputLayout.boxCornerRadiusTopStart)
            val cornerRadiusTopEnd = typedArray.getDimension(15, binding.textInputLayout.boxCornerRadiusTopEnd)
            val cornerRadiusBottomEnd = typedArray.getDimension(13, binding.textInputLayout.boxCornerRadiusBottomEnd)
            val cornerRadiusBottomStart = typedArray.getDimension(14, binding.textInputLayout.boxCornerRadiusBottomStart)

            // Each corner that has no attribute keeps the layout's current radius, so one corner
            // can be overridden alone.
            binding.textInputLayout.setBoxCornerRadii(
                cornerRadiusTopStart,
                cornerRadiusTopEnd,
                cornerRadiusBottomEnd,
                cornerRadiusBottomStart
            )

            // Box background color
            binding.textInputLayout.setBoxBackgroundColor(typedArray.getColor(11, binding.textInputLayout.boxBackgroundColor))

            // Box stroke color
            binding.textInputLayout.boxStrokeColor = typedArray.getColor(17, binding.textInputLayout.boxStrokeColor)

            // Box stroke error color
            binding.textInputLayout.boxStrokeErrorColor = typedArray.getColorStateList(18)

            // Box background mode
            binding.textInputLayout.boxBackgroundMode = typedArray.getInt(12, binding.textInputLayout.boxBackgroundMode)

            // Counter text color
            binding.textInputLayout.counterTextColor = colorStateList(R.color.material_grey_600)

            // Hint text
            textInputLayoutHint = typedArray.getText(28)?.toString()

            // End icon mode
            endIconMode = typedArray.getInt(22, binding.textInputLayout.endIconMode)

            // Error icon drawable
            errorIconDrawable = typedArray.getDrawable(24)

            // Hint enabled
            isTextInputLayoutHintEnabled = typedArray.getBoolean(26, binding.textInputLayout.isHintEnabled)

            // Counter enabled
            isCounterEnabled = typedArray.getBoolean(19, binding.textInputLayout.isCounterEnabled)

            // Counter max length
            counterMaxLength = typedArray.getInt(20, binding.textInputLayout.counterMaxLength)

            // End icon tint
            val resEndIconTint = typedArray.getResourceId(23, -1)
            // Tints are looked up as resource ids and resolved through ContextCompat, so a missing
            // attribute (-1) leaves the tint untouched.
            if (resEndIconTint != -1) {
                binding.textInputLayout.setEndIconTintList(ContextCompat.getColorStateList(context, resEndIconTint))
            }

            // End icon drawable
            typedArray.getDrawable(21)?.let {
                // Applied after endIconMode has been set above, so a drawable given in XML
                // replaces the one that mode would install.
                binding.textInputLayout.endIconDrawable = it
            }

            // Error icon tint
            val resErrorIconTint = typedArray.getResourceId(25, -1)
            if (resErrorIconTint != -1) {
                // Same -1 test as the end icon tint: the error icon tint changes only when a
                // resource id is given.
                binding.textInputLayout.setErrorIconTintList(ContextCompat.getColorStateList(context, resErrorIconTint))
            }

            // Input type, keeping the current typeface
            val typeface = editText.typeface
            // The inputType assignment sits between reading and restoring the typeface so that the
            // typeface survives it.
            inputType = typedArray.getInt(9, editText.inputType)
            editText.typeface = typeface

            // Text
            text = typedArray.getText(6)?.toString()

            // EditText hint
            editTextHint = typedArray.getText(27)?.toString()

            // Ime options
            imeOptions = typedArray.getInt(10, editText.imeOptions)

            // Max length
            maxLength = typedArray.getInt(8, editText.maxLength)

            // Others
            editText.isEnabled = typedArray.getBoolean(0, editText.isEnabled)
            // Focusability is read after isEnabled, and setOnClickListener can override it later.
            editText.isFocusable = typedArray.getBoolean(1, editText.isFocusable)
            editText.isFocusableInTouchMode = typedArray.getBoolean(2, editText.isFocusableInTouchMode)

            // The typed array must be recycled once every attribute has been read. Nothing reads
            // from it after this line.
            typedArray.recycle()
        }

        // Update various state items
        updateImageButton()
        // These calls run whether or not XML attributes were given. They install the focus and
        // text callbacks and set the initial hint, which also covers views created from code.
        updateOnFocusChangedListener()
        updateOnTextChangedListener()
        // Runs after textInputLayoutHint is known, so the edit text hint starts out in its
        // unfocused form.
        updateEditTextHint()

        // Makes the wrapper itself focusable.
        isFocusable = true
    }


    //region Methods - Inherited
    override fun setContentDescription(value: CharSequence?) {
        super.setContentDescription(value)
        // Copies the description to the overlay button, which is the element that takes taps when
        // a click listener is set.
        binding.button.contentDescription = value
    }

    override fun setEnabled(value: Boolean) {
        // Besides the view's own flag, this toggles the edit text's enabled and focusable flags
        // and the overlay button's enabled flag.
        super.setEnabled(value)

        // Disable the inner view
        editText.isEnabled = value
        editText.isFocusable = value
        binding.button.isEnabled = value

        // Hide the end icon while disabled and restore it once enabled again
        if (value) {
            // Example: with a password toggle active, disabling saves that toggle in
            // previousEndIconMode and switches to NONE. Enabling again saves NONE and restores the
            // toggle. A second disable changes nothing, because the mode is already NONE.
            if (this.endIconMode == TextInputLayout.END_ICON_NONE) {
                this.endIconMode = previousEndIconMode
            }
        } else if (this.endIconMode != TextInputLayout.END_ICON_NONE) {
            // Going through the property setter both records the previous mode and hides the icon.
            this.endIconMode = TextInputLayout.END_ICON_NONE
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)

        // Handle a possible listener
        val hasListener = listener != null
        // Reads the layout's live end icon mode, so a disabled field counts as having no end icon.
        val hasEndIcon = binding.textInputLayout.endIconMode != TextInputLayout.END_ICON_NONE

        // Disable the inner view
        editText.isFocusable = !hasListener
        // While a listener is set, the edit text can't take focus and is hidden from
        // accessibility, leaving the overlay button as the single target.
        editText.importantForAccessibility = when (hasListener) {
            true -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
            else -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.button.isVisible = hasListener
        // With an end icon present, the button stops 32dp short of the end, so taps in that strip
        // still reach the icon.
        binding.button.setMarginEnd(when (hasEndIcon) {
            true -> dp(32)
            else -> 0
        })
        // Passing null also hides the overlay button and makes the edit text focusable again.
        binding.button.setOnClickListener(listener)
    }
    //endregion

    //region Methods - Fields
    fun setEndIconDrawable(drawable: Int, tintColor: Int) {
        binding.textInputLayout.setEndIconDrawable(drawable, tintColor)
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.imageButton.setImageDrawable(drawable)
        // Passing null hides the image button, and any drawable shows it.
        binding.imageButton.isVisible = drawable != null
    }

    fun setOnErrorMessageDebouncedListener(coroutineScope: CoroutineScope, listener: () -> Unit) {
        // Replaces any earlier handler. It is built with 1500 ms, the caller's scope and the
        // listener wrapped with index 0, and it is invoked from onEditTextChanged on each change.
        debounceErrorMessageHandler = debounceHandler(1500L, coroutineScope, TextFieldSupplier(listener, 0))
    }
    //endregion

    //region Methods - Private
    private fun updateEditTextHint() {
        val editTextFocused = editText.hasFocus()
        // A floating layout hint counts as present whenever textInputLayoutHint is non-null.
        val hintEnabled = textInputLayoutHint != null
        // With a layout hint, the edit text hint appears only while focused so the two don't
        // overlap; without one it always shows. For example, layout hint "Name" and field hint
        // "John" show "John" only on focus.
        val newHint = (if (hintEnabled) {
            if (editTextFocused) this.editTextHint else null
        } else this.editTextHint)
        editText.hint = newHint
    }

    private fun updateImageButton() {
        // Visibility here means interactivity: without a listener the image stays drawn but can't
        // be clicked, focused or announced.
        val visible = onImageClickListener != null
        binding.imageButton.let {
            it.isClickable = visible
            it.isFocusable = visible
            it.importantForAccessibility = when (visible) {
                false -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
                else -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    private fun updateOnFocusChangedListener() {
        // The lambda reads onFocusChangeListener when focus changes, so a listener assigned later
        // still takes effect. The user listener runs first, then the hint refresh is posted
        // through onUiThread.
        binding.editText.onFocusChangedListener = { view, hasFocus ->
            onFocusChangeListener?.invoke(view, hasFocus)
            onUiThread { updateEditTextHint() }
        }
    }

    private fun updateOnTextChangedListener() {
        // A new dispatcher built with this field and 9 is installed on each call.
        // onTextChangedListener itself is read only when a change is delivered.
        binding.editText.onTextChangedListener = ViewCallbackDispatcher(this, 9)::invoke
    }
    //endregion

    companion object {
        /**
         * A text change, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onEditTextChanged(field: BetterTextField, value: String?) = with(field) {
            // Any text change clears the error and turns off the error area before the debounced
            // handler runs, so a new message only appears if that handler sets one.
            binding.textInputLayout.isErrorEnabled = false
            binding.textInputLayout.error = null
            debounceErrorMessageHandler?.invoke()
            // A null value is forwarded as an empty string, so listeners never receive null.
            onTextChangedListener?.invoke(value ?: "")
        }

        @JvmStatic
        fun onEndIconButtonClicked(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        @JvmStatic
        fun onImageButtonClicked(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        @JvmStatic
        fun runErrorMessageHandler(listener: () -> Unit) {
            listener()
        }
    }
}
