@file:JvmName("ChooseMediaUtilKt")

package app.quanonex.church.choosemedia

import android.app.Activity
import android.net.Uri
import androidx.activity.n_2
import androidx.fragment.app.Y_2
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import d.a_2
import j5.N_2
import l5.e_2

/**
 * Either callback may be null to ignore that kind of result.
 */
fun n_2.getChooseMediaLauncher(
    onPicturesOrVideosSelected: ((List<LocalImageOrVideo>) -> Unit)?,
    onPictureSelectedAndCropped: ((LocalImage, Uri) -> Unit)?,
) = registerForActivityResult(Y_2(5)) {
    handleChooseMediaResult(
        onPicturesOrVideosSelected = onPicturesOrVideosSelected,
        onPictureSelectedAndCropped = onPictureSelectedAndCropped,
        result = it,
    )
}

private fun handleChooseMediaResult(
    onPicturesOrVideosSelected: ((List<LocalImageOrVideo>) -> Unit)?,
    onPictureSelectedAndCropped: ((LocalImage, Uri) -> Unit)?,
    result: a_2,
) {
    val data = result.r
    // Non-OK results or a null intent invoke neither callback.
    if (result.q == Activity.RESULT_OK && data != null) {
        // Malformed JSON gives null, so the list callback is silently skipped.
        val chooseMediaItems = data.getStringExtra("chosenMediaItems")?.let { json ->
            try {
                N_2.f(List::class.java, ChooseMediaItem::class.java)
                    .let { getMoshi().b<List<ChooseMediaItem>>(it, e_2.a, null) }
                    .b(json)
            } catch (e: Exception) {
                null
            }
        }

        if (chooseMediaItems != null) {
            onPicturesOrVideosSelected?.invoke(chooseMediaItems.toLocalImagesOrVideos())
        }

        // Handled independently of the list, so both callbacks can fire for one result.
        data.getStringExtra("chosenImageItem")?.let { json ->
            try {
                getMoshi().b<ChooseMediaItem>(ChooseMediaItem::class.java, e_2.a, null).b(json)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.toLocalImageOrVideo().also { imageOrVideo ->
            val croppedImageUri = data.getParcelableFromExtras("croppedImageUri", Uri::class.java)
            // Fires only when the item decodes to an image and a cropped URI is present.
            if (imageOrVideo is LocalImage && croppedImageUri != null) {
                onPictureSelectedAndCropped?.invoke(imageOrVideo, croppedImageUri)
            }
        }
    }
}
