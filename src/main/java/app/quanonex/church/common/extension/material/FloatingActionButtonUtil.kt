/*
 * Extension property that exposes a FloatingActionButton's background tint as a single color.
 */
package app.quanonex.church.common.extension.material

import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton

var FloatingActionButton.backgroundTint: Int?
    get() = backgroundTintList?.defaultColor
    set(value) {
        // Setting null clears the tint; otherwise the value is read as a color resource id, so
        // reading it back gives the resolved color and not the id.
        backgroundTintList = value?.let { ContextCompat.getColorStateList(context, it) }
    }
