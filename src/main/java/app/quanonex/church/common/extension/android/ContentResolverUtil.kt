package app.quanonex.church.common.extension.android

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.BaseColumns
import android.provider.DocumentsContract

/**
 * Clears all persisted URI permissions.
 */
fun ContentResolver.clearAllPersistedUriPermissions()
{
    try
    {
        // Each grant is released with the read and write flags it holds. The first exception stops the loop, so
        // later grants stay in place, and the exception is only printed.
        persistedUriPermissions.forEach { permission ->
            val flags = (if (permission.isReadPermission) Intent.FLAG_GRANT_READ_URI_PERMISSION else 0) or
                (if (permission.isWritePermission) Intent.FLAG_GRANT_WRITE_URI_PERMISSION else 0)
            releasePersistableUriPermission(permission.uri, flags)
        }
    }
    catch (exception: Exception)
    {
        exception.printStackTrace()
    }
}

/**
 * Find a file by its name in the passed [uri].
 */
fun ContentResolver.findFile(uri: Uri, name: String): Uri? {
    // Returns null when there is no cursor, the cursor is empty, or no display name equals name
    // exactly. The first match wins, and use closes the cursor.
    return query(uri, null, null, null, null)?.use { cursor ->
        val idColumn = cursor.getColumnIndex(BaseColumns._ID)
        val displayNameColumn = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)

        var fileUri: Uri? = null

        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getLong(idColumn)
                val displayName = cursor.getString(displayNameColumn)

                if (displayName == name) {
                    // The row id is appended to the queried uri, so id 42 gives the uri followed
                    // by "/42".
                    fileUri = ContentUris.withAppendedId(uri, id)
                    break
                }
            } while (cursor.moveToNext())
        }

        return@use fileUri
    }
}
