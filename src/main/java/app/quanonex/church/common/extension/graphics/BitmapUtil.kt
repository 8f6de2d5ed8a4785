package app.quanonex.church.common.extension.graphics

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Size
import app.quanonex.church.common.extension.android.determineSize
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * On P and later ImageDecoder decodes at full size; older versions decode a sampled bitmap sized
 * against 1000x1000.
 */
fun ContentResolver.getBitmap(uri: Uri): Bitmap {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(this, uri)
        ImageDecoder.decodeBitmap(source)
    } else {
        getBitmap(this, uri, 1000, 1000)
    }
}

private fun getBitmap(
    contentResolver: ContentResolver,
    url: Uri,
    requiredWidth: Int,
    requiredHeight: Int
): Bitmap {
    var stream: InputStream? = contentResolver.openInputStream(url)
    val options = BitmapFactory.Options()
    // The first pass reads only the dimensions and consumes the stream, so it is reopened before
    // the real decode.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeStream(stream, null, options)
    stream?.close()
    stream = contentResolver.openInputStream(url)
    val decodeOptions = BitmapFactory.Options()
    // For example, a 4000x3000 image against 1000x1000 gives min(3, 4) = 3, about 1333x1000.
    decodeOptions.inSampleSize = calculateInSampleSize(options, requiredWidth, requiredHeight)
    val bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions)
    stream?.close()
    return bitmap!!
}

private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    requiredWidth: Int,
    requiredHeight: Int
): Int {
    val imageHeight = options.outHeight
    val imageWidth = options.outWidth
    // Taking the smaller ratio keeps both sides near or above the required size instead of
    // shrinking either well below it.
    return if (imageHeight > requiredHeight || imageWidth > requiredWidth) {
        min(
            (imageHeight.toFloat() / requiredHeight.toFloat()).roundToInt(),
            (imageWidth.toFloat() / requiredWidth.toFloat()).roundToInt()
        )
    } else {
        // Images already within bounds are decoded at full size.
        1
    }
}

/**
 * Round-trips through the encoder so the result carries the format's quality loss; the receiver
 * itself is unchanged.
 */
fun Bitmap.compress(compressFormat: Bitmap.CompressFormat, quality: Int): Bitmap {
    val stream = ByteArrayOutputStream()
    compress(compressFormat, quality, stream)
    val byteArray = stream.toByteArray()
    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
}

/**
 * Get the size of a bitmap/video without loading it into memory.
 * @param uri The location
 * @param isVideo If this bitmap is a video file
 *
 * @return The size of the bitmap if its metadata can be fetched.
 * Otherwise it returns a size of [0, 0]
 */
fun Context.getBitmapSize(
    uri: Uri,
    isVideo: Boolean = false
): Size {
    // Any failure, such as an unreadable uri or non-numeric metadata, yields Size(0, 0).
    return try {
        if (isVideo) {
            val metaRetriever = MediaMetadataRetriever()
            try {
            metaRetriever.setDataSource(this, uri)

            // Get size and rotation of video
            val width = metaRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            )?.toInt() ?: 0
            // Missing width, height or rotation metadata counts as 0.
            val height = metaRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            )?.toInt() ?: 0
            val rotation = metaRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
            )?.toInt() ?: 0
            determineSize(width, height, rotation)
            } finally {
                metaRetriever.release()
            }
        } else {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // A provider that returns no stream yields Size(0, 0) without throwing.
            val stream = contentResolver.openInputStream(uri) ?: return Size(0, 0)
            stream.use { BitmapFactory.decodeStream(it, null, options) }
            // BitmapFactory leaves these at -1 when the bounds cannot be read.
            Size(options.outWidth, options.outHeight)
        }
    } catch (ignore: Exception) {
        Size(0, 0)
    }
}

fun Bitmap.scale(desiredWidth: Int, desiredHeight: Int, useBilinearFilter: Boolean = true): Bitmap {
    return Bitmap.createScaledBitmap(this, desiredWidth, desiredHeight, useBilinearFilter)
}

fun Bitmap.subset(x: Int, y: Int, width: Int, height: Int): Bitmap {
    return Bitmap.createBitmap(this, x, y, width, height)
}

/**
 * Convert a bitmap contained in this object to a file.
 * @param parent The location for this file
 * @param fileName The name for this file
 * @param compressFormat The format to convert the bitmap to
 * @param quality Quality of the file
 *
 * @return A file in the given compress format
 */
fun Bitmap.toFile(
    parent: File,
    fileName: String,
    compressFormat: Bitmap.CompressFormat,
    quality: Int = 100
): File {
    val file = File(parent, fileName)
    // An existing file is kept here, and FileOutputStream then truncates it, so its contents are
    // replaced.
    file.createNewFile()
    FileOutputStream(file).use { fileOutputStream ->
        this.compress(compressFormat, quality, fileOutputStream)
        fileOutputStream.flush()
    }
    return file
}
