package app.quanonex.church.common.extension.java.io

import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Only the file stream is closed; the receiver is read to its end and left open.
 */
fun InputStream.copyTo(file: File) {
    file.outputStream().use {
        this.copyTo(it)
    }
}

fun InputStream.copyToDirectory(parent: File, name: String): File {
    val newFile = parent.createNewFile(name)
    this.copyTo(newFile)
    return newFile
}

/**
 * Makes a directory with mkdir, so parents must already exist; anything already at the path is
 * returned unchanged.
 */
fun File.createFileIfNotExists(name: String): File {
    return File(this, name).apply {
        if (!exists()) mkdir()
    }
}

/**
 * An existing file is kept, and a later copyTo overwrites its contents.
 */
fun File.createNewFile(name: String): File {
    return File(this, name).apply {
        createNewFile()
    }
}

/**
 * Get the MediaType for this file, or null if it isn't known.
 */
val File.mediaType: MediaType?
    get() = mimeType?.toMediaTypeOrNull()

/**
 * Get the mime type for this file, or null if it isn't known.
 */
val File.mimeType: String?
    get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
