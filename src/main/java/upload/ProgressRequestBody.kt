package upload

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Wraps a request body and reports how much of it has been written, from 0 to 100, while it is
 * sent.
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val onUploadProgressUpdated: (Int) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun isOneShot(): Boolean = requestBody.isOneShot()

    override fun writeTo(sink: BufferedSink) {
        val contentLength = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            private var bytesWritten = 0L
            private var lastProgress = -1

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                if (contentLength > 0) {
                    val progress = (bytesWritten * 100 / contentLength).toInt().coerceIn(0, 100)
                    if (progress != lastProgress) {
                        lastProgress = progress
                        onUploadProgressUpdated(progress)
                    }
                }
            }
        }
        val bufferedSink = countingSink.buffer()
        requestBody.writeTo(bufferedSink)
        bufferedSink.flush()
    }
}
