package app.quanonex.church.common.ui.material

import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.ShapePath

/**
 * A rounded corner bent inwards: the arc is centred on the corner point, so it cuts a quarter
 * circle out of the shape instead of rounding it off.
 */
class ConcaveRoundedCornerTreatment : CornerTreatment() {

    override fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float, radius: Float) {
        val interpolatedRadius = radius * interpolation
        // The path comes in along the left edge at (0, r) and leaves along the top edge at (r, 0).
        shapePath.reset(0f, interpolatedRadius, 180f, 180f - angle)
        shapePath.addArc(-interpolatedRadius, -interpolatedRadius, interpolatedRadius, interpolatedRadius, 90f, -90f)
    }
}
