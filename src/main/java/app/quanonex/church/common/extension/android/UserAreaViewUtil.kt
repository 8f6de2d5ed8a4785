package app.quanonex.church.common.extension.android

import android.graphics.PointF
import android.view.View

/**
 * The middle of the view in its parent's coordinates.
 */
val View.center: PointF
    get() = PointF(x + width / 2f, y + height / 2f)
