/*
 * Shrinks a video by reading its height, width and bitrate, choosing a resizer and a target
 * bitrate from them, and transcoding to H.264 with the otaliastudios Transcoder. compress suspends
 * until it has a result. Inputs that are small, low in bitrate or sized so that resizer gives null
 * resume at once with the input file after 100 percent is reported. Otherwise the transcoder
 * listener resumes the coroutine with the fast-start file, the plain transcoded file, the failure,
 * or a CancellationException. resizer and bitrate are pure lookups that defaultVideoStrategy
 * combines into the track strategy.
 */
package app.quanonex.church.common

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import app.quanonex.church.common.extension.java.io.createNewFile
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.resize.ExactResizer
import com.otaliastudios.transcoder.resize.FractionResizer
import com.otaliastudios.transcoder.resize.Resizer
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.io.extension
import kotlin.io.nameWithoutExtension
import kotlin.math.ceil

object VideoCompressor {

    /**
     * MIN_HEIGHT and MIN_WIDTH serve both as the at-or-below limits that skip compression and as
     * the exact output size picked in resizer.
     */
    private const val MIN_HEIGHT = 640
    private const val MIN_WIDTH = 360
    /**
     * Compared with the bitrate metadata; a missing bitrate reads as 0 and so also skips
     * compression.
     */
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

        // A missing key becomes 0, which lands in the skip branch below; a value toInt cannot
        // parse throws NumberFormatException instead.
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
            // Each limit is inclusive: a video 360 wide, 640 high, or at 20,000 or less bitrate is
            // returned untouched.
            metaBitrate <= MIN_BITRATE || metaHeight <= MIN_HEIGHT || metaWidth <= MIN_WIDTH -> {
                onProgressUpdated(100)
                continuation.resume(inputFile)
            }

            // Reached when both sides are under 960 but above the minimums, such as 720x800, so no
            // resizing is wanted.
            resizer == null -> {
                onProgressUpdated(100)
                continuation.resume(inputFile)
            }

            else -> {
                val parsedFile = directory.createNewFile("${inputFile.nameWithoutExtension}_compressed.${inputFile.extension}")
                // Names derive from the input, e.g. clip.mp4 gives clip_compressed.mp4 and then
                // clip_compressed_fs.mp4.
                val faststartFile = directory.createNewFile("${parsedFile.nameWithoutExtension}_fs.${parsedFile.extension}")

                faststartFile.createNewFile()

                val compressListener = object : TranscoderListener {
                    override fun onTranscodeProgress(progress: Double) {
                        // Progress arrives as a fraction; ceil turns 0.421 into 43, so any nonzero
                        // progress reports at least 1.
                        onProgressUpdated(ceil(progress * 100).toInt())
                    }

                    override fun onTranscodeCanceled() {
                        continuation.resumeWithException(CancellationException())
                    }

                    override fun onTranscodeCompleted(successCode: Int) {
                        try {
                            // The fast-start result picks the file the caller gets: faststartFile
                            // on true, parsedFile on false; an exception thrown there fails the
                            // coroutine instead.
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

                // Callbacks go to the caller's looper when it has one, else to the main thread,
                // which is the transcoder's default listener handler.
                Transcoder.into(parsedFile.path)
                    .addDataSource(inputFile.path)
                    .setListener(compressListener)
                    .setVideoTrackStrategy(defaultVideoStrategy(resizer, metaBitrate))
                    .transcode()
            }
        }
    }

    /**
     * Picks by size band: both sides under 960 give null, both under 1280 an exact 360x640 output,
     * both under 1920 three quarters, else half. For example 720x1280 gets 0.75 because 1280 is
     * not under 1280, and 1080x1920 gets 0.5.
     */
    private fun resizer(width: Int, height: Int): Resizer? = when {

        height < 1920 && width < 1920 -> {
            if (height < 1280 && width < 1280) {
                if (width < 960 && height < 960) {
                    null
                } else {
                    ExactResizer(MIN_WIDTH, MIN_HEIGHT)
                }
            } else {
                FractionResizer(.75f)
            }
        }

        else -> FractionResizer(.5f)
    }

    /**
     * Maps the source bitrate to a fixed target, e.g. 10,000,000 falls in the 8,000,000 band and
     * targets 1,500,000; anything under 4,000,000 targets 750,000.
     */
    private fun bitrate(bitrate: Int): Long =
        when {
            bitrate >= 15_000_000 -> 2_000_000L
            bitrate >= 8_000_000 -> 1_500_000L
            bitrate >= 4_000_000 -> 1_000_000L
            else -> 750_000L
        }

    private fun defaultVideoStrategy(
        resizer: Resizer,
        metaBitrate : Int
    ): DefaultVideoStrategy {
        val bitrate = bitrate(metaBitrate)
        // Output is H.264 at 30 fps with a key frame every 3 seconds, scaled by the given resizer.
        return DefaultVideoStrategy.Builder(resizer)
            .frameRate(30)
            .bitRate(bitrate)
            .keyFrameInterval(3f)
            .mimeType(MediaFormat.MIMETYPE_VIDEO_AVC)
            .build()
    }

}
