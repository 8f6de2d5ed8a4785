/*
 * Draws an edge as a straight line broken by a half-circle of the given radius around the center
 * point.
 */
package app.quanonex.church.common.ui.material

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath

class CircleEdgeTreatment(private val radius: Float) : EdgeTreatment() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: ShapePath) {
        val start: Float = center - radius
        val end: Float = center + radius
        shapePath.lineTo(start, 0f)
        // The clockwise sweep from 180 degrees peaks at y = -radius between start and end.
        shapePath.addArc(start, -radius, end, radius, 180f, 180f)
        shapePath.lineTo(end, 0f)
    }
}
