package app.quanonex.church.common.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import com.google.android.material.textview.MaterialTextView

/**
 * Shown instead of a screen's content to a user whose account is not yet approved: a title and
 * the screen's own message, taken from android:text.
 */
class UnapprovedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTextView = MaterialTextView(context).apply {
        gravity = Gravity.CENTER
        setTypeface(typeface, Typeface.BOLD)
        setText(R.string.unapproved_view_title)
    }

    private val messageTextView = MaterialTextView(context).apply {
        gravity = Gravity.CENTER
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dp(32)
        setPadding(padding, padding, padding, padding)
        addView(titleTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(messageTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8) })

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.UnapprovedView, defStyleAttr, 0)
            messageTextView.text = typedArray.getText(R.styleable.UnapprovedView_android_text)
            typedArray.recycle()
        }
    }
}
