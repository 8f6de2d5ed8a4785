/*
 * Holds a separate radius for each of the four corners.
 */
package app.quanonex.church.model

data class CornerRadius(
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float
) {
    /**
     * Applies one radius to every corner.
     */
    constructor(radius: Float) : this(radius, radius, radius, radius)
}
