/*
 * Material button built in code and themed through Theme_MenuButton. It is sized for a
 * LinearLayout parent at wrap-content width and 56 dp height, and its text colour follows its
 * enabled state.
 */
package app.quanonex.church.common.ui.buttons

import android.content.Context
import android.widget.LinearLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import com.google.android.material.button.MaterialButton
import androidx.appcompat.view.ContextThemeWrapper

class MenuButton(
    context: Context
) :
    MaterialButton(ContextThemeWrapper(context, R.style.Theme_MenuButton), null, 0) {

    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            height = dp(56)
        }

        setPadding(0, 0, 0, 0)
        setBackgroundDrawable(drawable(R.drawable.bg_menubutton))
        setTextColor(color(R.color.cBackground))
    }

    override fun setEnabled(enabled: Boolean) {
        // The colour is chosen before super.setEnabled runs. cForegroundSlate marks a disabled
        // button and cBackground an enabled one.
        setTextColor(color(if (enabled) R.color.cBackground else R.color.cForegroundSlate))
        super.setEnabled(enabled)
    }
}
