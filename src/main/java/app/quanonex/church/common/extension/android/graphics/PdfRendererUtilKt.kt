package app.quanonex.church.common.extension.android.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.core.graphics.createBitmap
import app.quanonex.church.common.extension.android.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException

/**
 * Creates a thumbnail for a PDF file and returns it as a [Bitmap].
 *
 * Renders the first page of the [PdfRenderer] to a bitmap with a white background.
 *
 * @param context The Android context.
 * @return A [Bitmap] thumbnail of the PDF's first page.
 */
fun PdfRenderer.thumbnail(context: Context): Bitmap {
    val resources = context.resources
    val thumbnailWidth = resources.dp(38)
    val thumbnailHeight = resources.dp(55)
    // Page 0 is opened, so a document with no pages throws here.
    val page = this.openPage(0)
    val bitmap = createBitmap(
        width = thumbnailWidth,
        height = thumbnailHeight,
        config = Bitmap.Config.ARGB_8888,
    )

    val canvas = Canvas(bitmap)
    // White fill first, so transparent page areas come out white rather than transparent.
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, 0f, 0f, null)
    // With a null clip and null transform, the page is scaled to fill the whole bitmap, ignoring
    // its aspect ratio.
    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
    // A renderer allows only one open page at a time.
    page.close()

    return bitmap
}

/**
 * Loads the first page of a PDF file from a given [Uri] and generates a thumbnail [Bitmap].
 *
 * @param context The Android context used to access content resolver.
 * @param uri The URI of the PDF file.
 * @return A [Bitmap] thumbnail of the PDF's first page.
 * @throws FileNotFoundException if the file can't be opened.
 */
suspend fun thumbnailForPdf(
    context: Context,
    uri: Uri,
): Bitmap {
    // Opening and rendering block, so both run on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        // A null descriptor is reported as FileNotFoundException, like other open failures.
        val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r") ?: throw FileNotFoundException()
        // Closes the renderer, then the descriptor, even when rendering throws.
        fileDescriptor.use {
            val renderer = PdfRenderer(it)
            renderer.use {
                renderer.thumbnail(context)
            }
        }
    }
}
