package app.quanonex.church.api.file

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import l7.L_2

@Keep
interface FileApi {

    suspend fun loadImage(key: String): Drawable?

    suspend fun downloadFile(key: String, onDownloadProgressUpdated: (url: String, progress: Int) -> Unit) : L_2

    suspend fun clearCache()
}
