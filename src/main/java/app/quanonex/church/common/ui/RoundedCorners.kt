/*
 * A Glide bitmap transformation that clips an image to a rounded rectangle with its own radius for
 * each corner. transform copies the source into a pooled ARGB_8888 bitmap unless it is RGBA_F16 or
 * already ARGB_8888. It then paints the source through a BitmapShader onto a cleared, transparent
 * result. equals, hashCode and updateDiskCacheKey all depend only on the CornerRadius value plus a
 * fixed ID, so Glide treats instances with equal radii as the same transformation for caching.
 */
package app.quanonex.church.common.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import app.quanonex.church.model.CornerRadius
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.locks.Lock

class RoundedCorners(private val cornerRadius: CornerRadius): BitmapTransformation() {

    override fun equals(other: Any?): Boolean {
        return if (other is RoundedCorners) {
            this.cornerRadius == other.cornerRadius
        } else {
            false
        }
    }

    override fun hashCode(): Int =
        Util.hashCode(384329676, Util.hashCode(cornerRadius.hashCode(), 17))

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val topLeft = cornerRadius.topLeft
        val topRight = cornerRadius.topRight
        val bottomRight = cornerRadius.bottomRight
        val bottomLeft = cornerRadius.bottomLeft

        // Keep RGBA_F16 sources as they are, draw everything else into ARGB_8888 so the corners can be transparent
        val config = if (Bitmap.Config.RGBA_F16 == toTransform.config) Bitmap.Config.RGBA_F16 else Bitmap.Config.ARGB_8888
        // The converted copy comes from the pool and is handed back at the end once drawing is
        // done.
        val source = if (toTransform.config == config) toTransform else pool.get(toTransform.width, toTransform.height, config).also {
            Canvas(it).drawBitmap(toTransform, 0f, 0f, null)
        }
        // The result keeps the source's dimensions.
        val result = pool.get(source.width, source.height, config)
        // The cleared corners can only stay transparent if the bitmap is marked as having alpha.
        result.setHasAlpha(true)

        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
        val rect = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())

        // Drawing happens under Glide's shared drawable lock, and the finally block releases it
        // even if drawing throws.
        val lock: Lock = TransformationUtils.getBitmapDrawableLock()
        lock.lock()
        try {
            val canvas = Canvas(result)
            // A reused pool bitmap may still hold old pixels, so it is wiped to transparent before
            // the path is drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val path = Path()
            // The eight values are x and y radius pairs clockwise from top-left, so each corner is
            // circular. For example, topLeft 8 gives (8, 8).
            path.addRoundRect(
                rect,
                floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft),
                Path.Direction.CW
            )
            canvas.drawPath(path, paint)
            // Detaches the canvas from the result before the bitmap is returned.
            canvas.setBitmap(null)
        } finally {
            lock.unlock()
        }

        // Return the intermediate copy to the pool when one was created
        if (source != toTransform) {
            pool.put(source)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The ID bytes go first so the key differs from other transformations that hash the same
        // radii.
        messageDigest.update(ID_BYTES)

        // The key holds each of the four radii in order, clockwise from top-left.
        val radius = cornerRadius.run {
            // Sixteen bytes in total, four floats of four bytes each.
            ByteBuffer.allocate(4 * Float.SIZE_BYTES)
                .putFloat(topLeft).putFloat(topRight).putFloat(bottomRight).putFloat(bottomLeft)
        }

        messageDigest.update(radius.array())
    }

    companion object {

        private const val ID = "app.quanonex.church.common.ui.RoundedCorners"

        /**
         * Encoded once with Glide's key charset and reused for every cache key.
         */
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
