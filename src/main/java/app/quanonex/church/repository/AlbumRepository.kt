/*
 * Reads images and videos from the Android MediaStore, turns each row into a LocalImage or
 * LocalVideo, and groups them into albums by bucket name. loadAlbums queries the external files
 * collection, filtered to image and video rows, and hands the cursor to onAlbumsLoaded. That
 * method maps the rows through getMediaFromCursorAndCloseCursor, builds Album objects, stores them
 * in albums and calls every registered observer. The companion functions need no instance: they
 * resolve the Uris carried by an Intent, or a single Uri, by querying each Uri directly. All of
 * this runs synchronously on the calling thread, so observers must be added before loadAlbums to
 * hear its result.
 */
package app.quanonex.church.repository

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import androidx.annotation.Keep
import androidx.core.database.getStringOrNull

import app.quanonex.church.common.extension.android.determineSize
import app.quanonex.church.common.extension.android.uriFromData
import app.quanonex.church.common.extension.graphics.getBitmapSize
import app.quanonex.church.model.Album
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.MimeType
import app.quanonex.church.model.toMimeType

/**
 * Each instance keeps two pieces of state: the observer set and the album list from the last
 * successful load; context serves every resolver query and every bitmap-size fallback.
 */
@Suppress("MemberVisibilityCanBePrivate")
@Keep
class AlbumRepository(val context: Context) {

    /**
     * Media selection limited to images and videos
     */
    private val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR " +
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

    /**
     * The set is immutable and replaced on every add or remove, so forEach walks a snapshot and a
     * callback that adds or removes observers leaves the current round unchanged; adding an equal
     * observer twice keeps one entry.
     */
    private var observers = setOf<Observer>()

    /**
     * Empty until a load succeeds; a failed load leaves the previous list in place, and adding an
     * observer never delivers the stored list.
     */
    var albums = listOf<Album>()
        private set

    companion object {
        /**
         * The default projection has nine columns including DURATION; passing false drops DURATION
         * and leaves eight, so looking up that column on such a cursor yields -1.
         */
        private fun getProjection(withDuration: Boolean = true): Array<String> {
            // Suppresses lint's inlined-API warning for these column constants, which are compiled
            // in as string values.
            @SuppressLint("InlinedApi")
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.ORIENTATION,
            )
            return if (withDuration) projection + MediaStore.MediaColumns.DURATION
            else projection
        }

        /**
         * @return a list of [LocalImage] for the Uris in [intent] or an empty list when [intent] returned no Uris
         */
        fun toLocalImages(context: Context, intent: Intent?): List<LocalImage> {
            // Each Uri is read with the image projection and kept only when it maps to a
            // LocalImage, so Uris that fail to resolve are dropped rather than failing the whole
            // list.
            intent?.uriFromData?.let { uris ->
                return uris.mapNotNull { uri ->
                    toLocalImageOrVideo(context, uri, false) as? LocalImage
                }
            }
            // Reached when the intent is null or uriFromData gives null.
            return emptyList()
        }

        /**
         * @return a list of [LocalVideo] for the Uris in [intent] or an empty list when [intent] returned no Uris
         */
        fun toLocalVideos(context: Context, intent: Intent?): List<LocalVideo> {
            // Same as toLocalImages, but reads DURATION and keeps only results that map to a
            // LocalVideo.
            intent?.uriFromData?.let { uris ->
                return uris.mapNotNull { uri ->
                    toLocalImageOrVideo(context, uri, true) as? LocalVideo
                }
            }
            return emptyList()
        }

        /**
         * @param uri uri for a [LocalImage] or [LocalVideo]
         * @return [LocalImageOrVideo] or null if it fails
         */
        fun toLocalImageOrVideo(context: Context, uri: Uri): LocalImageOrVideo? {
            // Unlike the private overload, this one infers image or video from the row and returns
            // the Uri it was given rather than rebuilding one from _ID.
            var cursor: Cursor? = null
            try {
                cursor =
                    context.contentResolver.query(uri, getProjection(true), null, null, null) ?: return null
                // The result of moveToFirst is ignored; if the reads below throw, the catch block
                // closes the cursor and returns null.
                cursor.moveToFirst()

                val nameColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val mimeTypeColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val dateTakenColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val widthColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                val heightColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                val orientationColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION)
                val durationColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)

                val fileName = cursor.getStringOrNull(nameColumn)
                val mimeType = cursor.getStringOrNull(mimeTypeColumn)?.toMimeType()
                val dateTaken = cursor.getLong(dateTakenColumn)

                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                val orientation = cursor.getInt(orientationColumn)
                val duration = cursor.getLong(durationColumn)
                // A row whose duration is 0 is treated as an image, so a video with no stored
                // duration comes back as LocalImage.
                val isVideo = duration > 0

                // Stored dimensions are used only when both are positive; for example width 0 with
                // height 1080 falls back to measuring the media itself through getBitmapSize.
                val size =
                    if (width > 0 && height > 0) determineSize(width, height, orientation)
                    else context.getBitmapSize(uri, isVideo = isVideo)

                // Closed here on success; the early return on a null query result happens before
                // any cursor exists, so nothing is left open on that path.
                cursor.close()
                // The size check comes first, so a non-positive measured dimension yields null
                // even when name and MIME type are present. bucketName is empty because this path
                // never reads BUCKET_DISPLAY_NAME.
                return when {
                    size.width <= 0 || size.height <= 0 -> null
                    fileName == null || mimeType == null -> null
                    isVideo -> LocalVideo(
                        bucketName = "",
                        name = fileName,
                        mimeType = mimeType,
                        uri = uri,
                        dateTakenInMillis = dateTaken,
                        width = size.width,
                        height = size.height,
                        duration = duration
                    )
                    else -> LocalImage(
                        bucketName = "",
                        name = fileName,
                        mimeType = mimeType,
                        uri = uri,
                        dateTakenInMillis = dateTaken,
                        width = size.width,
                        height = size.height,
                    )
                }
            } catch (exception: Exception) {
                // cursor is still null when the query call itself threw.
                cursor?.close()
                exception.printStackTrace()
                return null
            }
        }

        /**
         * @param uri uri for a [LocalImage] or [LocalVideo]
         * @param isVideo true when video otherwise image
         * @return [LocalImageOrVideo] or null if it fails
         */
        private fun toLocalImageOrVideo(
            context: Context, uri: Uri, isVideo: Boolean
        ): LocalImageOrVideo? {
            // The caller decides image or video, and the returned Uri is rebuilt from the row's
            // _ID; for example, _ID 42 with isVideo true becomes the video external content Uri
            // with 42 appended.
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    uri,
                    getProjection(isVideo),
                    null,
                    null,
                    null
                ) ?: return null
                cursor.moveToFirst()

                val idColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                val nameColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val mimeTypeColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val dateTakenColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val widthColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                val heightColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                val orientationColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION)
                val durationColumn =
                    cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)

                val itemId: Long = cursor.getLong(idColumn)
                val fileName = cursor.getStringOrNull(nameColumn)
                val mimeType = cursor.getStringOrNull(mimeTypeColumn)?.toMimeType()
                val dateTaken = cursor.getLong(dateTakenColumn)

                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                val orientation = cursor.getInt(orientationColumn)
                // The image projection has no DURATION column, so the read is skipped for images
                // instead of using the -1 index.
                val duration = if (isVideo) cursor.getLong(durationColumn) else 0L

                val contentUri: Uri = ContentUris.withAppendedId(
                    if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    itemId
                )

                // When stored dimensions are missing, the fallback measures the rebuilt content
                // Uri, not the Uri that was passed in.
                val size =
                    if (width > 0 && height > 0) determineSize(width, height, orientation)
                    else context.getBitmapSize(contentUri, isVideo = isVideo)

                cursor.close()
                return when {
                    size.width <= 0 || size.height <= 0 -> null
                    fileName == null || mimeType == null -> null
                    isVideo -> LocalVideo(
                        bucketName = "",
                        name = fileName,
                        mimeType = mimeType,
                        uri = contentUri,
                        dateTakenInMillis = dateTaken,
                        width = size.width,
                        height = size.height,
                        duration = duration
                    )
                    else -> LocalImage(
                        bucketName = "",
                        name = fileName,
                        mimeType = mimeType,
                        uri = contentUri,
                        dateTakenInMillis = dateTaken,
                        width = size.width,
                        height = size.height,
                    )
                }
            } catch (exception: Exception) {
                cursor?.close()
                exception.printStackTrace()
                return null
            }
        }
    }

    /**
     * Both callbacks default to no-ops, so implementers override only the outcome they care about.
     */
    interface Observer {
        fun onLoadingAlbumsSucceeded(albums: List<Album>) {}
        fun onLoadingAlbumsFailed(exception: Exception) {}
    }

    /**
     * @return List of LocalImageOrVideo mapped from the rows of the Cursor, which is closed afterwards
     */
    @SuppressLint("InlinedApi")
    private fun Cursor.getMediaFromCursorAndCloseCursor(): List<LocalImageOrVideo> {
        // A row is skipped when its name, MIME type or bucket name is null, when its MIME type is
        // not PNG, JPEG, GIF or MP4, or when its resolved size has a non-positive side.
        val items = mutableListOf<LocalImageOrVideo>()
        val idColumn = getColumnIndex(MediaStore.MediaColumns._ID)
        val nameColumn = getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
        val mimeTypeColumn = getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
        val dateTakenColumn = getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
        val bucketNameColumn = getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        val widthColumn = getColumnIndex(MediaStore.MediaColumns.WIDTH)
        val heightColumn = getColumnIndex(MediaStore.MediaColumns.HEIGHT)
        val orientationColumn = getColumnIndex(MediaStore.MediaColumns.ORIENTATION)
        val durationColumn = getColumnIndex(MediaStore.MediaColumns.DURATION)

        // An empty cursor makes moveToFirst false, giving an empty list; the cursor is still
        // closed below.
        if (moveToFirst()) {
            do {
                val itemId: Long = getLong(idColumn)
                // continue in a do-while jumps to the moveToNext condition, so a skipped row still
                // advances the cursor.
                val fileName = getStringOrNull(nameColumn) ?: continue
                val mimeType = getStringOrNull(mimeTypeColumn)?.toMimeType() ?: continue
                val dateTaken = getLong(dateTakenColumn)
                val bucketName = getStringOrNull(bucketNameColumn)
                bucketName ?: continue
                val width = getInt(widthColumn)
                val height = getInt(heightColumn)
                val duration = getLong(durationColumn)
                val orientation = getInt(orientationColumn)

                // Images and videos live under different content Uris, so the MIME type picks the
                // collection; any other MimeType maps to null and the row is skipped.
                val contentUri = when (mimeType) {
                    MimeType.PNG, MimeType.JPEG, MimeType.GIF -> ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        itemId
                    )
                    MimeType.MP4 -> {
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            itemId
                        )
                    }
                    else -> null
                } ?: continue
                // Here the kind comes from the MIME type, not from duration as in the single-Uri
                // functions.
                val isVideo = mimeType == MimeType.MP4

                val size =
                    if (width > 0 && height > 0) determineSize(width, height, orientation)
                    else context.getBitmapSize(contentUri, isVideo = isVideo)

                // Rows whose size still has a non-positive side after the fallback are dropped
                // without notice.
                if (size.width > 0 && size.height > 0) {
                    when {
                        isVideo -> {
                            items += LocalVideo(
                                bucketName = bucketName,
                                name = fileName,
                                mimeType = mimeType,
                                uri = contentUri,
                                dateTakenInMillis = dateTaken,
                                width = size.width,
                                height = size.height,
                                duration = duration
                            )
                        }
                        else -> {
                            items += LocalImage(
                                bucketName = bucketName,
                                name = fileName,
                                mimeType = mimeType,
                                uri = contentUri,
                                dateTakenInMillis = dateTaken,
                                width = size.width,
                                height = size.height
                            )
                        }
                    }
                }
            } while (moveToNext())
        }

        close()
        return items
    }

    private fun notifyLoadingFailed(exception: Exception) {
        observers.forEach { observer ->
            observer.onLoadingAlbumsFailed(exception)
        }
    }

    private fun onAlbumsLoaded(cursor: Cursor) {
        // Albums are formed per distinct bucket name, in order of first appearance in the cursor.
        // Each album holds every item with that name, newest dateTakenInMillis first. For example,
        // items in buckets Camera, Downloads and Camera give two albums, Camera with two items and
        // Downloads with one.
        val images = cursor.getMediaFromCursorAndCloseCursor()

        // Filter distinct by BUCKET_NAME
        val albumMediaWithSameBucketName = images.distinctBy {
            it.bucketName
        }
        // Get BUCKET_NAMES from albumMedia objects
        val bucketNames = albumMediaWithSameBucketName.map {
            it.bucketName
        }.distinct()
        // Map album with BUCKET_NAME and LocalImageOrVideos with same BUCKET_NAME
        albums = bucketNames.map { bucketName ->
            Album(name = bucketName, localImagesOrVideos = images.filter { item ->
                item.bucketName == bucketName
            }.sortedByDescending { item ->
                item.dateTakenInMillis
            })
        }
        // albums is assigned before observers are called, so reading it inside a callback gives
        // the new list.
        observers.forEach { observer ->
            observer.onLoadingAlbumsSucceeded(albums)
        }
    }

    fun addObserver(observer: Observer) {
        observers += observer
    }

    /**
     * The query, the row mapping and any bitmap-size fallbacks all block the calling thread;
     * exceptions thrown by the query are not caught here and reach the caller.
     */
    fun loadAlbums() {
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            getProjection(),
            selection,
            null,
            null
        )?.let { cursor ->
            onAlbumsLoaded(cursor)
            cursor.close()
        } ?: run {
            // Observers hear of failure only when the resolver returns no cursor.
            notifyLoadingFailed(Exception("Cursor is null"))
        }
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }
}
