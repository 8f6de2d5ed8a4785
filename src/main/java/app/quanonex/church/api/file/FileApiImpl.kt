package app.quanonex.church.api.file

import O7.o_2
import Q7.f_2
import Q7.s_2
import X0.h
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.annotation.Keep
import app.quanonex.church.api.AppDataInterceptor
import app.quanonex.church.api.DownloadProgressInterceptor
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.retrofit.toDonkeyApiException
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.messaging.t
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l7.A_2
import l7.B_2
import l7.L_2
import n1.m_2

@Keep
class FileApiImpl(
    private val glide: Glide,
    private val glideRequestManager: RequestManager,
    resources: Resources
) : FileApi {

    private val downloadProgressInterceptor = DownloadProgressInterceptor()

    private val api: Api = run {
        val builder = A_2()
        builder.a(AppDataInterceptor(resources))
        builder.a(downloadProgressInterceptor)

        val client = B_2(builder)
        // Retrofit instance pointing at the file CDN
        val retrofitBuilder = t(6)
        retrofitBuilder.e(baseUrl)
        retrofitBuilder.r = client
        retrofitBuilder.h().b(Api::class.java)
    }

    private fun glideUrl(key: String): h {
        return h("$baseUrl/${URLEncoder.encode(key, "utf-8")}")
    }

    override suspend fun loadImage(key: String): Drawable? {
        return glideRequestManager.loadImage(glideUrl(key))
    }

    override suspend fun downloadFile(
        key: String,
        onDownloadProgressUpdated: (url: String, progress: Int) -> Unit
    ): L_2 {
        return withExceptionHandler {
            try {
                downloadProgressInterceptor.setOnDownloadProgressUpdatedListener(
                    onDownloadProgressUpdated
                )
                // The path parameter is declared encoded, so the key is encoded only once, here.
                // For example "a/b c" becomes "a%2Fb+c".
                api.getFile(URLEncoder.encode(key, "utf-8"))
            } finally {
                // Clearing the listener in finally, even on failure, keeps later requests from
                // reporting to a stale callback.
                downloadProgressInterceptor.setOnDownloadProgressUpdatedListener(null)
            }
        }
    }

    override suspend fun clearCache() {
        withContext(Dispatchers.IO) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalArgumentException("You must call this method on a background thread")
            }
            glide.q.f.a().clear()
        }
        // Memory caches are cleared on the main thread, after the disk clear has finished.
        withContext(Dispatchers.Main) {
            clearMemory()
        }
    }

    // Clears Glide's in-memory caches; runs on the main thread
    private fun clearMemory() {
        m_2.a()
        glide.s.e(0L)
        glide.r.j()
        val arrayPool = glide.u
        // The pool is cleared while holding its lock.
        synchronized(arrayPool) {
            arrayPool.b(0)
        }
    }

    interface Api {
        @f_2("{key}")
        suspend fun getFile(@s_2(value = "key", encoded = true) key: String): L_2
    }

    private suspend fun <T> withExceptionHandler(request: suspend () -> T): T {
        try {
            // Only o_2 errors are mapped; if mapping yields null, the original is rethrown.
            return request()
        } catch (exception: o_2) {
            // Map HTTP exceptions to our general DonkeyApiException
            throw exception.toDonkeyApiException() ?: exception
        }
    }

    companion object {
        private const val baseUrl = "https://cdn.appfiles.example"

        fun fileUrl(key: String?): h? {
            // A null key gives a null URL. The format matches the URL built for loading images.
            return key?.let { h("$baseUrl/${URLEncoder.encode(key, "utf-8")}") }
        }
    }
}
