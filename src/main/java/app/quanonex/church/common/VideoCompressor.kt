package app.quanonex.church.common

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import app.quanonex.church.common.extension.java.io.createNewFile
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.io.extension
import kotlin.io.nameWithoutExtension
import kotlin.math.ceil

object VideoCompressor {

    private const val MIN_HEIGHT = 640
    private const val MIN_WIDTH = 360
    private const val MIN_BITRATE = 20_000

    @Throws(IOException::class)
    suspend fun compress(
        directory: File,
        inputFile: File,
        onProgressUpdated: (Int) -> Unit
    ): File = suspendCoroutine { continuation ->

        val retriever = MediaMetadataRetriever().apply {
            setDataSource(inputFile.path)
        }

        // A non-numeric metadata value makes toInt throw NumberFormatException out of compress.
        val metaHeight =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toInt() ?: 0

        val metaWidth =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toInt() ?: 0

        val metaBitrate =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                ?.toInt() ?: 0

        val resizer = resizer(metaWidth, metaHeight)

        when {
            // Missing metadata reads as 0, so an unreadable height, width or bitrate also lands
            // here. Such files, and any at or below 640 high, 360 wide or 20,000 bitrate, are
            // returned unchanged with progress reported as 100.
            metaBitrate <= MIN_BITRATE || metaHeight <= MIN_HEIGHT || metaWidth <= MIN_WIDTH -> {
                onProgressUpdated(100)
                continuation.resume(inputFile)
            }

            // resizer gives null when both sides are under 960, so mid-size videos also skip
            // transcoding.
            resizer == null -> {
                onProgressUpdated(100)
                continuation.resume(inputFile)
            }

            else -> {
                // "clip.mp4" gives "clip_compressed.mp4" here and "clip_compressed_fs.mp4" on the
                // next line.
                val parsedFile = directory.createNewFile("${inputFile.nameWithoutExtension}_compressed.${inputFile.extension}")
                val faststartFile = directory.createNewFile("${parsedFile.nameWithoutExtension}_fs.${parsedFile.extension}")

                faststartFile.createNewFile()

                // A continuation may be resumed only once, so only one of the cancel, complete or
                // fail callbacks may fire per request.
                val compressListener = object : P4.a_2 {
                    override fun onTranscodeProgress(progress: Double) {
                        // Progress arrives as a fraction and is rounded up to a percent: 0.421
                        // gives 43.
                        onProgressUpdated(ceil(progress * 100).toInt())
                    }

                    override fun onTranscodeCanceled() {
                        continuation.resumeWithException(CancellationException())
                    }

                    override fun onTranscodeCompleted(successCode: Int) {
                        try {
                            // If fastStart returns true the _fs file is the result, otherwise the
                            // transcoded file; an exception from it resumes the caller instead of
                            // escaping the callback.
                            if (QtFastStart.fastStart(parsedFile, faststartFile)) {
                                continuation.resume(faststartFile)
                            } else {
                                continuation.resume(parsedFile)
                            }
                        } catch (exception: Exception) {
                            continuation.resumeWithException(exception)
                        }
                    }

                    override fun onTranscodeFailed(exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }

                val sources: ArrayList<e5.e_2> = ArrayList()
                val alternateSources: ArrayList<e5.e_2> = ArrayList()
                val target = d5.b_2(parsedFile.path)

                val source = e5.e_2(inputFile.path)
                sources.add(source)
                alternateSources.add(source)

                if (sources.isEmpty() && alternateSources.isEmpty()) {
                    throw IllegalStateException("we need at least one data source")
                }

                // Callbacks go to the caller's looper when it has one, else to the main thread.
                val looper = Looper.myLooper() ?: Looper.getMainLooper()
                val handler: Handler = Handler(looper)

                val chain = f5.a_2()

                val mergedStrategy: f5.c_2? = defaultVideoStrategy(resizer, metaBitrate)

                // Fallback strategy used when no video strategy is set
                val strategy = mergedStrategy ?: run {
                    val resizer = c5.a_2(720, 1280)
                    val exactStrategy = c5.a_2()
                    (exactStrategy.b as ArrayList<c5.c_2>).add(resizer)
                    val builder = f5.b_2()
                    builder.a = exactStrategy
                    builder.c = 30
                    builder.b = 2_000_000L
                    builder.d = 3f
                    builder.e = MediaFormat.MIMETYPE_VIDEO_AVC
                    f5.c_2(builder)
                }

                val encoderFactory = com.bumptech.glide.c_2()
                val decoderFactory = com.bumptech.glide.c_2()
                val fileFactory = com.bumptech.glide.c_2()
                val scheduler = o4.d_2(28)

                val request = P4.b_2()
                request.j = compressListener
                request.c = sources
                request.b = alternateSources
                request.a = target
                request.k = handler
                request.d = chain
                request.e = strategy
                request.f = encoderFactory
                request.g = decoderFactory
                request.h = fileFactory
                request.i = scheduler

                val executor = Z4.d_2.a

                val task = P0.a_2(request, 1)

                executor.submit(task)
            }
        }
    }

    /**
     * Thresholds check both sides. Under 960: null. Under 1280: MIN_WIDTH by MIN_HEIGHT. Under
     * 1920: 0.75. Otherwise 0.5, so 1080x1920 gets 0.5.
     */
    private fun resizer(width: Int, height: Int): c5.c_2? = when {

        height < 1920 && width < 1920 -> {
            if (height < 1280 && width < 1280) {
                if (width < 960 && height < 960) {
                    null
                } else {
                    c5.a_2(MIN_WIDTH, MIN_HEIGHT)
                }
            } else {
                c5.b_2(.75f)
            }
        }

        else -> c5.b_2(.5f)
    }

    /**
     * Target bitrate steps down from the source: 10,000,000 gives 1,500,000; anything under
     * 4,000,000 gives 750,000.
     */
    private fun bitrate(bitrate: Int): Long =
        when {
            bitrate >= 15_000_000 -> 2_000_000L
            bitrate >= 8_000_000 -> 1_500_000L
            bitrate >= 4_000_000 -> 1_000_000L
            else -> 750_000L
        }

    private fun defaultVideoStrategy(
        resizer: c5.c_2,
        metaBitrate : Int
    ): f5.c_2 {
        val chain = c5.a_2()
        val bitrate = bitrate(metaBitrate)
        (chain.b as ArrayList<c5.c_2>).add(resizer)
        val builder = f5.b_2()
        builder.a = chain
        builder.c = 30
        builder.b = bitrate
        builder.d = 3f
        builder.e = MediaFormat.MIMETYPE_VIDEO_AVC
        return f5.c_2(builder)
    }

}
