/*
 * Registers an activity-result launcher for the media picker and turns its result into callbacks.
 * A successful result may carry JSON for a list of chosen items, which goes to the list callback.
 * It may also carry JSON for a single item plus a cropped image Uri, which goes to the crop
 * callback only when that item is an image. Either callback may be null to ignore that kind of
 * result. Because this uses registerForActivityResult, it must be called before the activity is
 * started.
 */
@file:JvmName("ChooseMediaUtilKt")

package app.quanonex.church.choosemedia

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import com.squareup.moshi.Types

fun ComponentActivity.getChooseMediaLauncher(
    onPicturesOrVideosSelected: ((List<LocalImageOrVideo>) -> Unit)?,
    onPictureSelectedAndCropped: ((LocalImage, Uri) -> Unit)?,
) = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    handleChooseMediaResult(
        onPicturesOrVideosSelected = onPicturesOrVideosSelected,
        onPictureSelectedAndCropped = onPictureSelectedAndCropped,
        result = it,
    )
}

private fun handleChooseMediaResult(
    onPicturesOrVideosSelected: ((List<LocalImageOrVideo>) -> Unit)?,
    onPictureSelectedAndCropped: ((LocalImage, Uri) -> Unit)?,
    result: ActivityResult,
) {
    val data = result.data
    // Canceled results and results without an Intent produce no callback.
    if (result.resultCode == Activity.RESULT_OK && data != null) {
        val chooseMediaItems = data.getStringExtra("chosenMediaItems")?.let { json ->
            try {
                // Moshi needs the parameterized type List<ChooseMediaItem> to decode the array.
                // Malformed JSON yields null, which skips the list callback.
                Types.newParameterizedType(List::class.java, ChooseMediaItem::class.java)
                    .let { getMoshi().adapter<List<ChooseMediaItem>>(it) }
                    .fromJson(json)
            } catch (e: Exception) {
                null
            }
        }

        if (chooseMediaItems != null) {
            onPicturesOrVideosSelected?.invoke(chooseMediaItems.toLocalImagesOrVideos())
        }

        // Handled independently of the list, so one result can trigger both callbacks.
        data.getStringExtra("chosenImageItem")?.let { json ->
            try {
                getMoshi().adapter(ChooseMediaItem::class.java).fromJson(json)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.toLocalImageOrVideo().also { imageOrVideo ->
            val croppedImageUri = data.getParcelableFromExtras("croppedImageUri", Uri::class.java)
            // A decoded video, a missing item or an absent crop Uri produces no callback.
            if (imageOrVideo is LocalImage && croppedImageUri != null) {
                onPictureSelectedAndCropped?.invoke(imageOrVideo, croppedImageUri)
            }
        }
    }
}
