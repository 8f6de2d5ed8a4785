/*
 * Gives a ConstraintLayout a filled, rounded background built from its XML attributes. The
 * constructor reads the corner radius, elevation and four per-corner flags once. It turns them
 * into a Material shape model and installs a MaterialShapeDrawable filled with the surface color
 * as the background. When the view is created without an AttributeSet, none of this runs and the
 * view keeps its plain background.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class RoundedCornersView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    init {
        // All styling depends on XML attributes, so a view built in code with no attributes gets
        // no shape, fill or elevation here.
        attributeSet?.let {
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.RoundedCornersView, 0, 0).apply {
                // Both dimensions default to 0 when missing, so an unstyled view has no elevation
                // and square corners.
                val elevation = getDimensionPixelSize(R.styleable.RoundedCornersView_android_elevation, 0).toFloat()
                val cornerRadius = getDimensionPixelSize(R.styleable.RoundedCornersView_cornerRadius, 0).toFloat()

                // gather values from xml
                val topLeftRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_topLeftCorner, true)
                // Every corner flag defaults to true; with cornerRadius 24px and topRightCorner
                // false, three corners get 24px and the top right gets 0.
                val topRightRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_topRightCorner, true)
                val bottomRightRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_bottomRightCorner, true)
                val bottomLeftRounded: Boolean = getBoolean(R.styleable.RoundedCornersView_bottomLeftCorner, true)

                // build the shape: rounded corners take cornerRadius, the others stay square
                val shapeModel = ShapeAppearanceModel.builder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, if (topLeftRounded) cornerRadius else 0f)
                    .setTopRightCorner(CornerFamily.ROUNDED, if (topRightRounded) cornerRadius else 0f)
                    .setBottomRightCorner(CornerFamily.ROUNDED, if (bottomRightRounded) cornerRadius else 0f)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, if (bottomLeftRounded) cornerRadius else 0f)
                    .build()

                // apply shape
                background = MaterialShapeDrawable(shapeModel).apply {
                    fillColor = this@RoundedCornersView.colorStateList(R.color.surfaceColor)
                }
                // Qualified because the local elevation value shadows the view property inside
                // this block.
                this@RoundedCornersView.elevation = elevation

                // outline shadow colors are only available from Android 9
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    outlineAmbientShadowColor = this@RoundedCornersView.color(R.color.app_black)
                    outlineSpotShadowColor = this@RoundedCornersView.color(R.color.app_black)
                }
                // Frees the TypedArray, so every attribute must be read before this call.
                recycle()
            }
        }

    }
}
