/*
 * Crop view that shows an image under an overlay. Once the layout first has a measured size, it
 * uses its full bounds as the crop frame and starts a gesture animation on the image against that
 * frame. crop() checks that the image still covers the frame. It then scales the bitmap to its
 * on-screen size and cuts out the frame region on a worker thread, and the result or exception
 * reaches delegate on the UI thread. Until the first pre-draw, frameCache is null and crop() does
 * nothing.
 */
package app.quanonex.church.common.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewTreeObserver
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getHitRect
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.graphics.scale
import app.quanonex.church.common.extension.graphics.subset
import app.quanonex.church.common.mvc.BaseView
import app.quanonex.church.common.ui.animation.GestureAnimation
import app.quanonex.church.common.ui.animation.GestureAnimator
import app.quanonex.church.databinding.ViewCropLayoutBinding
import kotlin.concurrent.thread

class CropLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseView(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_MAX_SCALE = 2f

        /**
         * delegate is read when the posted block runs, so a delegate replaced during cropping is
         * the one that receives the result.
         */
        private fun notifyCroppingSucceeded(view: CropLayout, croppedBitmap: Bitmap) {
            view.delegate?.onCroppingSucceeded(croppedBitmap)
        }

        private fun notifyCroppingFailed(view: CropLayout, exception: Exception) {
            view.delegate?.onCroppingFailed(exception)
        }

        /**
         * Offsets are the frame's position inside the image's on-screen rect, truncated to Int.
         * For example, frame 0,0,1080,1080 against an image rect at left -200, top -100, sized
         * 1500 by 1500, scales the bitmap to 1500 by 1500 and takes the 1080 by 1080 region
         * starting at 200,100.
         */
        private fun cropInBackground(frame: RectF, imageRect: Rect, bitmap: Bitmap, view: CropLayout) {
            val x = (frame.left - imageRect.left).toInt()
            val y = (frame.top - imageRect.top).toInt()
            val width = frame.width().toInt()
            val height = frame.height().toInt()

            try {
                val sourceBitmap = bitmap.scale(imageRect.width(), imageRect.height(), true)
                val croppedBitmap = sourceBitmap.subset(x, y, width, height)
                view.onUiThread { notifyCroppingSucceeded(view, croppedBitmap) }
            } catch (exception: Exception) {
                view.onUiThread { notifyCroppingFailed(view, exception) }
            }
        }
    }

    interface Delegate {
        fun onCroppingSucceeded(croppedBitmap: Bitmap)
        fun onCroppingFailed(exception: Exception)
    }

    var delegate: Delegate? = null

    private val binding: ViewCropLayoutBinding

    private var compressFormat: Bitmap.CompressFormat? = null
    private var frameCache: RectF? = null

    init {
        binding = ViewCropLayoutBinding.inflate(layoutInflater, this, true)

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.CropLayout,
            0, 0
        )

        // The finally recycles the TypedArray even if reading maxScale throws. 2 is used when the
        // attribute is absent.
        val maxScale = try {
            attributes.getFloat(R.styleable.CropLayout_maxScale, DEFAULT_MAX_SCALE)
        } finally {
            attributes.recycle()
        }

        viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {

                override fun onPreDraw(): Boolean {
                    // Removing the listener first makes this run once, on the first draw after
                    // measurement, so the frame matches the view's measured size. Returning true
                    // lets that draw go ahead.
                    viewTreeObserver.removeOnPreDrawListener(this)
                    val right = measuredWidth.toFloat()
                    val bottom = measuredHeight.toFloat()
                    frameCache = RectF(0f, 0f, right, bottom)
                    binding.cropImageView.run {
                        setFrame(frameCache!!)
                        val animator = GestureAnimator.of(this, frameCache!!, maxScale)
                        GestureAnimation(binding.cropOverlay, animator).start()
                    }
                    return true
                }
            }
        )
    }

    fun crop() {
        if (isOffFrame()) {
            // This failure is reported synchronously on the caller's thread, unlike the results
            // from the background crop.
            delegate?.onCroppingFailed(Exception("The Image is off the frame."))
            return
        }

        frameCache?.let {
            val rect = binding.cropImageView.getHitRect()
            val bitmap = (binding.cropImageView.drawable as BitmapDrawable).bitmap
            // Scaling and cutting the bitmap runs off the UI thread
            thread { cropInBackground(it, rect, bitmap, this) }
        }
    }

    fun setUri(uri: Uri?, compressFormat: Bitmap.CompressFormat?) {
        this.compressFormat = compressFormat
        binding.cropImageView.loadImage(uri)
        binding.cropImageView.requestLayout()
    }

    /**
     * Off frame means the image's hit rect does not fully contain the frame rounded outward to
     * whole pixels. For example, an image whose hit rect starts at left 10 leaves a gap over a
     * frame starting at 0. This returns false before the frame exists.
     */
    private fun isOffFrame(): Boolean {
        if (frameCache == null) {
            return false
        }
        val hitRect = binding.cropImageView.getHitRect()
        val frame = Rect()
        frameCache!!.roundOut(frame)
        return !hitRect.contains(frame)
    }
}
