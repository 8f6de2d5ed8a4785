/*
 * Gives a ConstraintLayout a transparent MaterialShapeDrawable background whose four corners can
 * each be concave or plainly rounded, with one shared radius. The shape, elevation and shadow
 * colors all come from XML attributes. They are applied only when attrs is non-null, so a view
 * built in code gets no such background.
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
import app.quanonex.church.common.ui.material.ConcaveRoundedCornerTreatment
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class ConcavedCornersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.ConcavedCornersView, 0, 0)

            // The indices passed to each getter are styleable positions. Every corner flag
            // defaults to true, so all four corners are concave unless turned off.
            val elevation = typedArray.getDimensionPixelSize(0, 0).toFloat()
            val radius = typedArray.getDimensionPixelSize(5, 0).toFloat()
            val topLeft = typedArray.getBoolean(3, true)
            val topRight = typedArray.getBoolean(4, true)
            val bottomRight = typedArray.getBoolean(2, true)
            val bottomLeft = typedArray.getBoolean(1, true)
            typedArray.recycle()

            // One RoundedCornerTreatment instance is shared by every corner that is not concave,
            // while each concave corner gets its own instance.
            val normalCornerEdgeTreatment = RoundedCornerTreatment()

            val topLeftCornerEdgeTreatment = if (topLeft) {
                ConcaveRoundedCornerTreatment()
            } else {
                normalCornerEdgeTreatment
            }

            val topRightCornerEdgeTreatment = if (topRight) {
                ConcaveRoundedCornerTreatment()
            } else {
                normalCornerEdgeTreatment
            }

            val bottomRightCornerEdgeTreatment = if (bottomRight) {
                ConcaveRoundedCornerTreatment()
            } else {
                normalCornerEdgeTreatment
            }

            val bottomLeftCornerEdgeTreatment = if (bottomLeft) {
                ConcaveRoundedCornerTreatment()
            } else {
                normalCornerEdgeTreatment
            }

            // All four sizes use the same radius, which is zero when the attribute is missing.
            val topLeftCornerSize = AbsoluteCornerSize(radius)
            val topRightCornerSize = AbsoluteCornerSize(radius)
            val bottomLeftCornerSize = AbsoluteCornerSize(radius)
            val bottomRightCornerSize = AbsoluteCornerSize(radius)

            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(topLeftCornerEdgeTreatment)
                .setTopRightCorner(topRightCornerEdgeTreatment)
                .setBottomRightCorner(bottomRightCornerEdgeTreatment)
                .setBottomLeftCorner(bottomLeftCornerEdgeTreatment)

                .setTopLeftCornerSize(topLeftCornerSize)
                .setTopRightCornerSize(topRightCornerSize)
                .setBottomRightCornerSize(bottomRightCornerSize)
                .setBottomLeftCornerSize(bottomLeftCornerSize)
                .build()

            // The fill is transparent, so the shape mostly serves as the outline that casts the
            // shadow.
            val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
                fillColor = colorStateList(R.color.transparent)
            }

            background = materialShapeDrawable

            // Below Android Q, the elevation read above is not applied and no shadow colors are
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.elevation = elevation
                outlineAmbientShadowColor = color(R.color.hintBlack)
                outlineSpotShadowColor = color(R.color.hintBlack)
            }
        }
    }
}
