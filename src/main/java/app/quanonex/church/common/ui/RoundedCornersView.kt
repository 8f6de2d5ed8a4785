package app.quanonex.church.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import y3.a_2
import y3.f_2
import y3.h
import y3.j_2
import y3.l_2

/**
 * Rounded corners, elevation and shadow colours are only applied when XML attributes are present;
 * a view built in code without an AttributeSet keeps ConstraintLayout's defaults.
 */
class RoundedCornersView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    init {
        attributeSet?.let {
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.RoundedCornersView, 0, 0).apply {
                val elevation = getDimensionPixelSize(R.styleable.RoundedCornersView_android_elevation, 0).toFloat()
                // A missing cornerRadius reads as 0, so the corners stay square unless a radius is
                // given.
                val cornerRadius = getDimensionPixelSize(R.styleable.RoundedCornersView_cornerRadius, 0).toFloat()

                // gather values from xml
                val topLeftRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_topLeftCorner, true)
                // Every corner flag defaults to true, so with no flags all four corners take
                // cornerRadius.
                val topRightRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_topRightCorner, true)
                val bottomRightRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_bottomRightCorner, true)
                val bottomLeftRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_bottomLeftCorner, true)

                // define corners
                val topLeftCorner: j_2 = j_2()
                val topRightCorner: j_2 = j_2()
                val bottomRightCorner: j_2 = j_2()
                val bottomLeftCorner: j_2 = j_2()

                // define corner sizes
                val topLeftCornerSizeDefault: a_2 = a_2(0f)
                val topRightCornerSizeDefault: a_2 = a_2(0f)
                val bottomRightCornerSizeDefault: a_2 = a_2(0f)
                val bottomLeftCornerSizeDefault: a_2 = a_2(0f)

                // define edges
                val topEdge: f_2 = f_2()
                val rightEdge: f_2 = f_2()
                val bottomEdge: f_2 = f_2()
                val leftEdge: f_2 = f_2()

                // define sizes conditionally based on flags
                val topLeftCornerSize: a_2 = if(topLeftRounded) a_2(cornerRadius) else topLeftCornerSizeDefault
                val topRightCornerSize: a_2 = if(topRightRounded) a_2(cornerRadius) else topRightCornerSizeDefault
                val bottomRightCornerSize: a_2 = if(bottomRightRounded) a_2(cornerRadius) else bottomRightCornerSizeDefault
                val bottomLeftCornerSize: a_2 = if(bottomLeftRounded) a_2(cornerRadius) else bottomLeftCornerSizeDefault

                // build the shape
                val shapeModel = l_2(0).apply {
                    this.a = topLeftCorner
                    this.b = topRightCorner
                    this.c = bottomRightCorner
                    this.d = bottomLeftCorner
                    this.e = topLeftCornerSize
                    this.f = topRightCornerSize
                    this.g = bottomRightCornerSize
                    this.h = bottomLeftCornerSize
                    this.i = topEdge
                    this.j = rightEdge
                    this.k = bottomEdge
                    this.l = leftEdge
                }

                // apply shape
                background = h(shapeModel).apply {
                    // This replaces whatever background the super constructor applied, so an
                    // android:background set in XML has no effect.
                    l(this@RoundedCornersView.colorStateList(R.color.surfaceColor))
                }
                this@RoundedCornersView.elevation = this@RoundedCornersView.dp(elevation)

                // outline shadow colors are only available from Android 9
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Both shadows use the same colour, so ambient and spot shadows look alike.
                    outlineAmbientShadowColor = this@RoundedCornersView.color(R.color.app_black)
                    outlineSpotShadowColor = this@RoundedCornersView.color(R.color.app_black)
                }
            }
        }

    }
}
