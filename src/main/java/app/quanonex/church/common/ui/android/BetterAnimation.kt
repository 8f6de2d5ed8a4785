package app.quanonex.church.common.ui.android

import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * An Animation that hands each interpolated time to [applyTransations] instead of transforming
 * the view itself.
 */
class BetterAnimation : Animation() {

    var applyTransations: ((Float) -> Unit)? = null

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        applyTransations?.invoke(interpolatedTime)
    }

    override fun willChangeBounds(): Boolean = true
}
