package app.quanonex.church.common.extension.java.io

import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream
import l7.v_2
import l7.w_2

/**
 * Only the file stream is closed; the receiver is read to its end and left open.
 */
fun InputStream.copyTo(file: File) {
    file.outputStream().use {
        this.copyTo(it)
    }
}

fun InputStream.copyToDirectory(parent: File, name: String): File {
    val newFile = createNewFile(parent, name)
    this.copyTo(newFile)
    return newFile
}

/**
 * Makes a directory with mkdir, so parents must already exist; anything already at the path is
 * returned unchanged.
 */
fun createFileIfNotExists(dir: File, name: String): File {
    return File(dir, name).apply {
        if (!exists()) mkdir()
    }
}

/**
 * An existing file is kept, and a later copyTo overwrites its contents.
 */
fun createNewFile(parent: File, name: String): File {
    return File(parent, name).apply {
        createNewFile()
    }
}

/**
 * Get the MediaType for this file, or null if it isn't known.
 */
val File.mediaType: w_2?
    get() = mimeType?.let { v_2.b(it) }

/**
 * Get the mime type for this file, or null if it isn't known.
 */
val File.mimeType: String?
    get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
