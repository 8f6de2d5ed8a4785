package app.quanonex.church.api.file

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.quanonex.church.api.AppDataInterceptor
import app.quanonex.church.api.DownloadProgressInterceptor
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.retrofit.toDonkeyApiException
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

@Keep
class FileApiImpl(
    private val glide: Glide,
    private val glideRequestManager: RequestManager,
    resources: Resources
) : FileApi {

    private val downloadProgressInterceptor = DownloadProgressInterceptor()

    private val api: Api = run {
        val client = OkHttpClient.Builder()
            .addInterceptor(AppDataInterceptor(resources))
            .addInterceptor(downloadProgressInterceptor)
            .build()
        // Retrofit instance pointing at the file CDN; Retrofit needs the base to end in a slash,
        // so a CDN address with a path (such as ".../cdn") resolves keys under that path.
        Retrofit.Builder().baseUrl("$baseUrl/").client(client).build().create(Api::class.java)
    }

    private fun glideUrl(key: String): GlideUrl {
        return GlideUrl("$baseUrl/${URLEncoder.encode(key, "utf-8").replace("+", "%20")}")
    }

    override suspend fun loadImage(key: String): Drawable? {
        return glideRequestManager.loadImage(glideUrl(key))
    }

    override suspend fun downloadFile(
        key: String,
        onDownloadProgressUpdated: (url: String, progress: Int) -> Unit
    ): ResponseBody {
        return withExceptionHandler {
            try {
                downloadProgressInterceptor.setOnDownloadProgressUpdatedListener(
                    onDownloadProgressUpdated
                )
                // The path parameter is declared encoded, so the key is encoded only once, here.
                // For example "a/b c" becomes "a%2Fb%20c".
                api.getFile(URLEncoder.encode(key, "utf-8").replace("+", "%20"))
            } finally {
                // Clearing the listener in finally, even on failure, keeps later requests from
                // reporting to a stale callback.
                downloadProgressInterceptor.setOnDownloadProgressUpdatedListener(null)
            }
        }
    }

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            glide.clearDiskCache()
        }
        // Memory caches are cleared on the main thread, after the disk clear has finished.
        withContext(Dispatchers.Main) {
            glide.clearMemory()
        }
    }

    interface Api {
        @GET("{key}")
        suspend fun getFile(@Path(value = "key", encoded = true) key: String): ResponseBody
    }

    private suspend fun <T> withExceptionHandler(request: suspend () -> T): T {
        try {
            // Only HttpException errors are mapped; if mapping yields null, the original is rethrown.
            return request()
        } catch (exception: HttpException) {
            // Map HTTP exceptions to our general DonkeyApiException
            throw exception.toDonkeyApiException() ?: exception
        }
    }

    companion object {
        private val baseUrl = System.getProperty("church.cdnUrl") ?: "https://cdn.appfiles.example"

        fun fileUrl(key: String?): GlideUrl? {
            // A null key gives a null URL. The format matches the URL built for loading images.
            return key?.let { GlideUrl("$baseUrl/${URLEncoder.encode(key, "utf-8").replace("+", "%20")}") }
        }
    }
}
