/*
 * Shows an image, a title and a description inside a container whose styling is built entirely in
 * code. The view inflates its own layout. Each public property reads and writes straight through
 * to one bound child view, with no state of its own. The init block gives the container a white
 * shape background with 32dp corners and a 48dp top-edge treatment. On API 29 and later it also
 * adds an 8dp elevation with black shadow colours.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.material.CircleEdgeTreatment
import app.quanonex.church.databinding.MoneyTransferFailedViewBinding

import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class MoneyTransferFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Binding
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private val binding =
        MoneyTransferFailedViewBinding.inflate(layoutInflater, this, true)

    // Setup
    // ///////////////////////////////////////////////////////////////////////////////////////////
    init {
        // Rounded corners with a circular cut-out on the top edge
        val backgroundShapeModel =
            ShapeAppearanceModel.builder()
                .setAllEdges(EdgeTreatment()).setTopEdge(CircleEdgeTreatment(dp(48.0F)))
                .setAllCornerSizes(dp(32.0F)).build()
        // MaterialShapeDrawable draws whatever the shape model describes, so the corner and edge
        // settings above only take effect through this drawable.
        val backgroundDrawable = MaterialShapeDrawable(backgroundShapeModel)
        // The drawable's fillColor expects a ColorStateList rather than a plain colour int, so the
        // white resource goes through colorStateList.
        backgroundDrawable.fillColor = colorStateList(R.color.background_white)
        binding.moneyTransferFailedContainer.background = backgroundDrawable
        // Elevation and shadow tints are set only from Android 10 (Q) onward; on older versions
        // the container keeps whatever elevation its layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.moneyTransferFailedContainer.elevation = dp(8.0F)
            binding.moneyTransferFailedContainer.outlineAmbientShadowColor = color(R.color.black)
            binding.moneyTransferFailedContainer.outlineSpotShadowColor = color(R.color.black)
        }
    }

    // Public
    // ///////////////////////////////////////////////////////////////////////////////////////////
    var image: Drawable?
        get() = binding.moneyTransferFailedImageView.drawable
        set(value) {
            // Passing null clears the image, and the getter then returns null.
            binding.moneyTransferFailedImageView.setImageDrawable(value)
        }

    /**
     * The getter turns the TextView's CharSequence into a String, so any styling spans set
     * elsewhere are lost on read.
     */
    var title: String
        get() = binding.moneyTransferFailedTitleTextView.text.toString()
        set(value) {
            binding.moneyTransferFailedTitleTextView.text = value
        }

    /**
     * Like title, reading this drops any spans.
     */
    var description: String
        get() = binding.moneyTransferFailedDescriptionTextView.text.toString()
        set(value) {
            binding.moneyTransferFailedDescriptionTextView.text = value
        }
}
