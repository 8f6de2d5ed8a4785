package app.quanonex.church.common.ui.material

import y3.f_2
import y3.u_2

class CircleEdgeTreatment(private val radius: Float) : f_2() {

    override fun getEdgePath(length: Float, center: Float, interpolation: Float, shapePath: u_2) {
        val start: Float = center - radius
        val end: Float = center + radius
        // The edge runs straight to center minus radius, arcs over to center plus radius, then
        // continues straight. For example, center 50 and radius 10 give an arc from 40 to 60.
        shapePath.d(start, 0f)
        shapePath.a(start, -radius, end, radius, 180f, 180f)
        shapePath.d(end, 0f)
    }
}
