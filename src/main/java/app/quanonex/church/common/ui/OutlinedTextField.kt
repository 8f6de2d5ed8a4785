/*
 * A TextField that only swaps in the outlined layout resource through getLayoutResourceId.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.util.AttributeSet
import app.quanonex.church.R

class OutlinedTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextField(context, attrs, defStyleAttr) {

    override fun getLayoutResourceId(): Int = R.layout.text_field_outlined
}
