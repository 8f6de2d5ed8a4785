package app.quanonex.church.common

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import app.quanonex.church.R
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.MimeType

import java.io.File
import java.io.IOException

/**
 * Creates the entries the camera writes a new photo into.
 */
object MediaHelper {

    /**
     * Creates an empty JPEG entry in the shared Pictures collection and returns it as a
     * [LocalImage] whose uri the camera can write to. Below Android 10 the photo is a file in the
     * public Pictures directory; its path is passed to [onPathCreated], so the gallery can be told
     * about it once the photo is taken.
     */
    @Throws(IOException::class)
    fun createPhoto(context: Context, onPathCreated: (String) -> Unit): LocalImage {
        val now = System.currentTimeMillis()
        val name = "IMG_$now.jpg"
        val bucketName = Environment.DIRECTORY_PICTURES

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, MimeType.JPEG.value)
                put(MediaStore.MediaColumns.RELATIVE_PATH, bucketName)
            }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("Could not create a MediaStore entry for the photo")
        } else {
            @Suppress("DEPRECATION")
            val directory = Environment.getExternalStoragePublicDirectory(bucketName)
            if (!directory.exists()) directory.mkdirs()
            val file = File(directory, name)
            file.createNewFile()
            onPathCreated(file.absolutePath)
            FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authorities), file)
        }

        return LocalImage(
            bucketName = bucketName,
            name = name,
            mimeType = MimeType.JPEG,
            uri = uri,
            dateTakenInMillis = now,
        )
    }
}
