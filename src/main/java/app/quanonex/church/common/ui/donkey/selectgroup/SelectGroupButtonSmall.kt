/*
 * Group button with a 24 dp thumbnail.
 */
package app.quanonex.church.common.ui.donkey.selectgroup

import android.content.Context
import android.util.AttributeSet

/**
 * A SelectGroupButton with a smaller thumbnail.
 */
class SelectGroupButtonSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SelectGroupButton(context, attrs, defStyleAttr) {

    /**
     * A getter, since the superclass init reads this before subclass fields are set.
     */
    override val thumbnailSize: Int
        get() = 24
}
