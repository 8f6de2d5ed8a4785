package app.quanonex.church.repository

import app.quanonex.church.api.file.FileApi
import okhttp3.ResponseBody

/**
 * Downloads files from the file server for the other repositories.
 */
class FileRepository(private val fileApi: FileApi) : SessionRepository.Observer {

    /**
     * Progress is reported under the requested key, so callers can match it to what they asked
     * for.
     */
    suspend fun downloadFile(
        key: String,
        onDownloadProgressUpdated: (key: String, progress: Int) -> Unit
    ): ResponseBody {
        return fileApi.downloadFile(key) { _, progress -> onDownloadProgressUpdated(key, progress) }
    }
}
