/*
 * Wraps each response body so that reading it reports percent progress, with the request's URL, to
 * one settable listener. intercept checks for the listener once per response and, if one is set,
 * swaps in a ProgressResponseBody whose source counts bytes as the caller reads them. Reports
 * happen only while the body is read, on the thread that reads it.
 */
package app.quanonex.church.api

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Reports the download progress (0 to 100) of every response body read through this client, with
 * the URL it was requested from.
 */
class DownloadProgressInterceptor : Interceptor {

    /**
     * Volatile so that a listener set from another thread is seen by the thread running intercept.
     */
    @Volatile
    private var onDownloadProgressUpdatedListener: ((url: String, progress: Int) -> Unit)? = null

    fun setOnDownloadProgressUpdatedListener(listener: ((url: String, progress: Int) -> Unit)?) {
        onDownloadProgressUpdatedListener = listener
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        // The listener is read once into a local, so a later change affects only later responses;
        // with none set, the response passes through unwrapped.
        val listener = onDownloadProgressUpdatedListener ?: return response
        val url = chain.request().url.toString()
        return response.newBuilder()
            .body(ProgressResponseBody(body) { progress -> listener(url, progress) })
            .build()
    }

    private class ProgressResponseBody(
        private val responseBody: ResponseBody,
        private val onProgress: (Int) -> Unit
    ) : ResponseBody() {

        /**
         * Lazy so that every source() call returns the same wrapped source and the byte count
         * carries across reads.
         */
        private val bufferedSource: BufferedSource by lazy {
            object : ForwardingSource(responseBody.source()) {
                private var totalBytesRead = 0L
                private var lastProgress = -1

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    val contentLength = responseBody.contentLength()
                    if (bytesRead != -1L) totalBytesRead += bytesRead
                    val progress = when {
                        bytesRead == -1L -> 100
                        // Example: a contentLength of 2000 after 500 bytes gives 25, and coerceIn
                        // caps the value when more bytes arrive than declared. With an unknown or
                        // zero length, nothing is reported until end of stream reports 100.
                        contentLength > 0 -> (totalBytesRead * 100 / contentLength).toInt().coerceIn(0, 100)
                        else -> return bytesRead
                    }
                    // lastProgress starts at -1, so the first value is reported even when it is 0;
                    // repeated values are dropped.
                    if (progress != lastProgress) {
                        lastProgress = progress
                        onProgress(progress)
                    }
                    return bytesRead
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = responseBody.contentType()

        override fun contentLength(): Long = responseBody.contentLength()

        override fun source(): BufferedSource = bufferedSource
    }
}
