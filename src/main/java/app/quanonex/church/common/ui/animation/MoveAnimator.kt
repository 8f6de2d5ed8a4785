package app.quanonex.church.common.ui.animation

/**
 * Moves a view along one axis, flings it, and springs it back so that it covers its bounds.
 */
interface MoveAnimator {
    fun move(delta: Float)
    fun fling(velocity: Float)
    fun adjust()
}
