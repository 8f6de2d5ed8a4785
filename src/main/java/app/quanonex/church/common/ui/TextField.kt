/*
 * Wraps a Material TextInputLayout, an edit text, a leading image button and an overlay click
 * button into one view that is configured from XML attributes or Kotlin properties. The
 * constructor inflates the layout, gives each child a new id, re-links the ConstraintLayout
 * constraints to those ids, reads the styled attributes, and then wires the hint, focus and text
 * listeners. Most properties forward straight to a child view. Others (endIconMode, editTextHint,
 * the listeners) keep their own value and push it to the children when set. Text changes reach the
 * static handleTextChanged, which clears the error, runs the debounced error handler and then the
 * caller's text listener.
 */
package app.quanonex.church.common.ui

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.addSubview
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.setMarginEnd
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.widget.maxLength
import app.quanonex.church.common.extension.widget.setEndIconDrawable
import app.quanonex.church.common.ui.widget.BetterEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random
import app.ui.listeners2.ViewCallbackDispatcher

open class TextField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val textInputLayout: TextInputLayout
    private val editText: BetterEditText
    private val imageButton: AppCompatImageButton
    private val button: FrameLayout

    /**
     * The end icon mode in force before the last endIconMode assignment, used by setEnabled to
     * bring the icon back after disabling.
     */
    private var previousEndIconMode: Int = TextInputLayout.END_ICON_NONE
    /**
     * Set only by setOnErrorMessageDebouncedListener, and invoked by handleTextChanged on every
     * text change when set.
     */
    private var debounceErrorMessageHandler: (() -> Unit)? = null
    /**
     * Holds a click listener that reached setOnClickListener before the children existed, so init
     * can apply it once they do.
     */
    private lateinit var constructorClickListener: OnClickListener

    var error: String?
        get() = textInputLayout.error?.toString()
        set(value) { textInputLayout.error = value }

    var text: String?
        get() = editText.text
        set(value) = editText.setText(value)

    var inputType: Int
        get() = editText.inputType
        set(value) { editText.inputType = value }

    var counterMaxLength: Int
        get() = textInputLayout.counterMaxLength
        set(value) { textInputLayout.counterMaxLength = value }

    var maxLength: Int
        get() = editText.maxLength
        set(value) { editText.maxLength = value }

    var isCounterEnabled: Boolean
        get() = textInputLayout.isCounterEnabled
        set(value) { textInputLayout.isCounterEnabled = value }

    var imageTintList: ColorStateList?
        get() = imageButton.imageTintList
        set(value) { imageButton.imageTintList = value }

    var imageContentDescription: String
        get() = imageButton.contentDescription.toString()
        set(value) { imageButton.contentDescription = value }

    var endIconContentDescription: CharSequence?
        get() = textInputLayout.endIconContentDescription
        set(value) { textInputLayout.endIconContentDescription = value }

    var textInputLayoutHint: String?
        get() = textInputLayout.hint?.toString()
        set(value) { textInputLayout.hint = value }

    var isTextInputLayoutHintEnabled: Boolean
        get() = textInputLayout.isHintEnabled
        set(value) { textInputLayout.isHintEnabled = value }

    /**
     * Kept apart from the edit text's own hint, which updateEditTextHint switches between this
     * value and null.
     */
    var editTextHint: String? = null
        set(value) {
            field = value
            updateEditTextHint()
        }

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) { editText.imeOptions = value }

    var isEndIconVisible: Boolean
        get() = textInputLayout.isEndIconVisible
        set(value) { textInputLayout.isEndIconVisible = value }

    var isEndIconCheckable: Boolean
        get() = textInputLayout.isEndIconCheckable
        set(value) { textInputLayout.isEndIconCheckable = value }

    var endIconMode: Int = TextInputLayout.END_ICON_NONE
        set(value) {
            // Recording the old mode first is what lets setEnabled restore it after switching to
            // END_ICON_NONE.
            previousEndIconMode = field
            field = value
            // Visibility follows the mode, so END_ICON_NONE hides the icon and any other mode
            // shows it.
            textInputLayout.isEndIconVisible = value != TextInputLayout.END_ICON_NONE
            textInputLayout.endIconMode = value
        }

    var errorIconDrawable: Drawable?
        get() = textInputLayout.errorIconDrawable
        set(value) { textInputLayout.errorIconDrawable = value }

    var onEditorActionListener: ((Int, KeyEvent?) -> Unit)?
        get() = editText.onEditorActionListener
        set(value) { editText.onEditorActionListener = value }

    var onTextChangedListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            updateOnTextChangedListener()
        }

    var onImageClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            // A null listener clears the click handler, and updateImageButton then makes the image
            // neither clickable nor focusable.
            imageButton.setOnClickListener(if (value != null) TextFieldClickListener(2, value) else null)
            updateImageButton()
        }

    var onEndIconClickListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            textInputLayout.setEndIconOnClickListener(if (value != null) TextFieldClickListener(3, value) else null)
        }

    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
        set(value) {
            field = value
            updateOnFocusChangedListener()
        }

    /**
     * Steps run in a fixed order: the layout must be inflated before findViewById, ids must change
     * before the constraints point at them, and the attribute setters need all four children
     * assigned.
     */
    init {
        isSaveEnabled = true
        initialiseSubView()

        // Random ids for the inflated subviews
        val random = Random

        imageButton = findViewById(R.id.debounce_imageButton)
        // Each id is the hash of a prefix plus a random int, so these children do not share the
        // fixed layout ids with children of another TextField in the same hierarchy.
        imageButton.id = "textFieldImageButton_${random.nextInt()}".hashCode()

        editText = findViewById(R.id.debounce_editText)
        editText.id = "textFieldInputLayout_${random.nextInt()}".hashCode()

        textInputLayout = findViewById(R.id.debounce_editTextInputLayout)
        textInputLayout.id = "textFieldEditText_${random.nextInt()}".hashCode()

        button = findViewById(R.id.debounce_button)
        button.id = "textFieldButton_${random.nextInt()}".hashCode()
        // setContentDescription returns early while the button does not exist, so a description
        // set during View construction is copied onto the button here.
        button.contentDescription = contentDescription

        // The inflated constraints referred to the old ids, so each child's constraints are
        // rewritten against the new ids and written back through layoutParams.
        with (imageButton.layoutParams as ConstraintLayout.LayoutParams) {
            bottomToBottom = textInputLayout.id
            endToStart = textInputLayout.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = textInputLayout.id
            imageButton.layoutParams = this
        }

        with (textInputLayout.layoutParams as ConstraintLayout.LayoutParams) {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // The layout starts at the image button's end, so when setImageDrawable hides the
            // image with GONE the layout can take the full width.
            startToEnd = imageButton.id
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            textInputLayout.layoutParams = this
        }

        with (button.layoutParams as ConstraintLayout.LayoutParams) {
            bottomToBottom = textInputLayout.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // The overlay button spans the same area as the input layout, from the image's end to
            // the parent's end, so a click on it stands in for a tap on the field.
            startToEnd = imageButton.id
            topToTop = textInputLayout.id
            button.layoutParams = this
        }

        attributeSet?.let {
            with (context.obtainStyledAttributes(it, R.styleable.TextField, 0, 0)) {
                imageButton.imageTintList = getColorStateList(R.styleable.TextField_imageTintList)
                // -1 marks an absent attribute, so the image is changed only when a resource is
                // given.
                val drawableResourceId = getResourceId(R.styleable.TextField_image, -1)
                if (drawableResourceId != -1) {
                    setImageDrawable(drawable(drawableResourceId))
                }

                // Box
                textInputLayout.setBoxCornerRadii(
                    getDimension(R.styleable.TextField_textViewTopStartCornerRadius, textInputLayout.boxCornerRadiusTopStart),
                    getDimension(R.styleable.TextField_boxCornerRadiusTopEnd, textInputLayout.boxCornerRadiusTopEnd),
                    getDimension(R.styleable.TextField_boxCornerRadiusBottomEnd, textInputLayout.boxCornerRadiusBottomEnd),
                    getDimension(R.styleable.TextField_boxCornerRadiusBottomStart, textInputLayout.boxCornerRadiusBottomStart)
                )
                // Each default is the layout's current value, so an attribute left out of the XML
                // leaves that setting as it was.
                textInputLayout.setBoxBackgroundColor(getColor(R.styleable.TextField_boxBackgroundColor, textInputLayout.boxBackgroundColor))
                textInputLayout.setBoxStrokeColor(getColor(R.styleable.TextField_boxStrokeColor, textInputLayout.boxStrokeColor))
                textInputLayout.setBoxStrokeErrorColor(getColorStateList(R.styleable.TextField_boxStrokeErrorColor))
                textInputLayout.boxBackgroundMode = getInt(R.styleable.TextField_boxBackgroundMode, textInputLayout.boxBackgroundMode)

                // TextInputLayout
                textInputLayoutHint = getText(R.styleable.TextField_textInputLayoutHint)?.toString()
                // Goes through the endIconMode setter, which also sets the icon's visibility and
                // records the previous mode.
                endIconMode = getInt(R.styleable.TextField_endIconMode, textInputLayout.endIconMode)
                errorIconDrawable = getDrawable(R.styleable.TextField_errorIcon)
                isTextInputLayoutHintEnabled = getBoolean(R.styleable.TextField_isTextInputLayoutHintEnabled, textInputLayout.isHintEnabled)
                isCounterEnabled = getBoolean(R.styleable.TextField_isCounterEnabled, textInputLayout.isCounterEnabled)
                counterMaxLength = getInt(R.styleable.TextField_counterMaxLength, textInputLayout.counterMaxLength)

                val endIconTintListResourceId = getResourceId(R.styleable.TextField_endIconTintList, -1)
                if (endIconTintListResourceId != -1) {
                    textInputLayout.setEndIconTintList(ContextCompat.getColorStateList(context, endIconTintListResourceId))
                }
                val endIconDrawable = getDrawable(R.styleable.TextField_endIcon)
                if (endIconDrawable != null) {
                    textInputLayout.endIconDrawable = endIconDrawable
                }
                val errorIconTintListResourceId = getResourceId(R.styleable.TextField_errorIconTint, -1)
                if (errorIconTintListResourceId != -1) {
                    textInputLayout.setErrorIconTintList(ContextCompat.getColorStateList(context, errorIconTintListResourceId))
                }

                // EditText
                val textTypeFace = editText.typeface
                inputType = getInt(R.styleable.TextField_inputType, editText.inputType)
                editText.typeface = textTypeFace
                text = getText(R.styleable.TextField_text)?.toString()
                editTextHint = getText(R.styleable.TextField_editTextHint)?.toString()
                imeOptions = getInt(R.styleable.TextField_imeOptions, editText.imeOptions)
                maxLength = getInt(R.styleable.TextField_maxLength, editText.maxLength)

                editText.isEnabled = getBoolean(R.styleable.TextField_android_enabled, editText.isEnabled)
                editText.isFocusable = getBoolean(R.styleable.TextField_android_focusable, editText.isFocusable)
                editText.isFocusableInTouchMode = getBoolean(R.styleable.TextField_android_focusableInTouchMode, editText.isFocusableInTouchMode)

                // Returns the TypedArray to the framework; it must not be read after this call.
                recycle()
            }
        }

        // These run whether or not XML attributes were given, so a view built in code gets the
        // same listener wiring and hint state.
        updateImageButton()
        updateOnFocusChangedListener()
        updateOnTextChangedListener()
        updateEditTextHint()
        // Applies a listener that setOnClickListener stored in constructorClickListener when it
        // ran before the children existed.
        if (::constructorClickListener.isInitialized) setOnClickListener(constructorClickListener)

        isFocusable = true
    }

    fun setImageDrawable(drawable: Drawable?) {
        imageButton.setImageDrawable(drawable)
        // GONE rather than INVISIBLE, so an absent image takes up no space beside the field.
        imageButton.visibility = if (drawable != null) { View.VISIBLE } else { View.GONE }
    }

    fun setEndIconDrawable(drawable: Int, tintColor: Int) {
        textInputLayout.setEndIconDrawable(drawable, tintColor)
    }

    fun setOnErrorMessageDebouncedListener(coroutineScope: CoroutineScope, listener: () -> Unit) {
        // Replaces any earlier handler; the new one is built from the listener, the given scope
        // and a 1500 value, and is invoked from handleTextChanged.
        debounceErrorMessageHandler = debounceHandler(1500, coroutineScope, TextFieldSupplier(listener, 1))
    }

    /**
     * Subclasses may supply their own layout, but it must contain the four debounce_ ids with
     * ConstraintLayout params, or the lookups and casts in init fail.
     */
    open fun getLayoutResourceId(): Int {
        return R.layout.text_field
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        super.setContentDescription(contentDescription)
        // The View constructor can call this before the overlay button exists.
        if (button == null) return
        button.contentDescription = contentDescription
    }

    override fun setEnabled(enabled: Boolean) {
        // Read before super.setEnabled so the end icon is changed only on a real transition.
        val wasEnabled = isEnabled
        super.setEnabled(enabled)
        with(editText) {
            this.isEnabled = enabled
            this.isFocusable = enabled
        }
        button.isEnabled = enabled
        // Example: mode PASSWORD_TOGGLE, disabling sets NONE and records PASSWORD_TOGGLE; enabling
        // then restores it. Without the transition check, a second disable would record NONE and
        // the icon could not come back.
        if (enabled != wasEnabled) endIconMode = if (enabled) { previousEndIconMode } else { TextInputLayout.END_ICON_NONE }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // The View constructor can call this before the children exist; init applies it later.
        if (button == null) {
            if (listener != null) constructorClickListener = listener
            return
        }
        // A non-null listener turns the field into a tap target: the overlay button is shown and
        // the edit text can no longer take focus or be read by accessibility services.
        val enabled = listener != null
        val endIconValid = textInputLayout.endIconMode != TextInputLayout.END_ICON_NONE
        editText.isFocusable = !enabled
        editText.importantForAccessibility = if (enabled) {
            IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        button.visibility = if (enabled) {
            VISIBLE
        } else {
            GONE
        }
        // With an end icon present, the overlay stops 32dp short of the end so it does not cover
        // the icon.
        button.setMarginEnd(if (endIconValid) {
            dp(32)
        } else {
            0
        })
        button.setOnClickListener(listener)
    }

    private fun updateOnTextChangedListener() {
        // Text changes go to ViewCallbackDispatcher with this view, and handleTextChanged reads
        // onTextChangedListener itself, so a new listener needs no rewiring here.
        editText.onTextChangedListener = ViewCallbackDispatcher(this, 11)::invoke
    }

    private fun updateOnFocusChangedListener() {
        // The lambda reads onFocusChangeListener each time it fires, so a later assignment takes
        // effect without rebinding.
        editText.onFocusChangedListener = { view, hasFocus ->
            onFocusChangeListener?.invoke(view, hasFocus)
            onUiThread { updateEditTextHint() }
        }
    }

    private fun updateImageButton() {
        // The image is clickable, focusable and exposed to accessibility only while an image click
        // listener is set.
        val enabled = onImageClickListener != null
        with(imageButton) {
            isClickable = enabled
            isFocusable = enabled
            importantForAccessibility = if (enabled) {
                IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    private fun updateEditTextHint() {
        val hasHint = textInputLayoutHint != null
        val hasFocus = editText.hasFocus()
        // The edit text's hint shows only when there is no floating layout hint or the field has
        // focus, so the two hints never show together. Example: with a layout hint set, an
        // unfocused field shows null and a focused one shows editTextHint.
        editText.hint = if (!hasHint || hasFocus) { editTextHint } else { null }
    }

    private fun initialiseSubView() {
        addSubview(getLayoutResourceId())
    }

    companion object {
        /**
         * A text change, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun handleTextChanged(field: TextField, value: String?) = with(field) {
            // Any change to the text clears the shown error and turns off the error slot before
            // the debounced handler runs.
            with(textInputLayout) {
                isErrorEnabled = false
                error = null
            }

            debounceErrorMessageHandler?.invoke()
            // A null value reaches the listener as an empty string, so listeners always get a
            // non-null String.
            onTextChangedListener?.invoke(value ?: "")
        }

        @JvmStatic
        fun invokeImageClick(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        @JvmStatic
        fun invokeEndIconClick(listener: (View) -> Unit, view: View) {
            listener(view)
        }

        @JvmStatic
        fun runDebouncedErrorHandler(listener: () -> Unit) {
            listener()
        }
    }
}
