package app.quanonex.church.common.ui.crop

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * The image of a CropLayout. Once the frame is set, the view measures itself to the image's aspect
 * ratio at the smallest size that still covers the frame, so the image fills the frame at scale 1.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var frame: RectF? = null

    fun setFrame(frame: RectF) {
        this.frame = frame
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val frame = frame ?: return
        val drawable = drawable ?: return
        val imageWidth = drawable.intrinsicWidth
        val imageHeight = drawable.intrinsicHeight
        if (imageWidth <= 0 || imageHeight <= 0) return

        val scale = max(frame.width() / imageWidth, frame.height() / imageHeight)
        setMeasuredDimension((imageWidth * scale).toInt(), (imageHeight * scale).toInt())
    }
}
