/*
 * Declares suspending operations for loading an image by key, downloading a file by key with
 * progress callbacks, and clearing caches.
 */
package app.quanonex.church.api.file

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import okhttp3.ResponseBody

@Keep
interface FileApi {

    suspend fun loadImage(key: String): Drawable?

    suspend fun downloadFile(key: String, onDownloadProgressUpdated: (url: String, progress: Int) -> Unit) : ResponseBody

    suspend fun clearCache()
}
