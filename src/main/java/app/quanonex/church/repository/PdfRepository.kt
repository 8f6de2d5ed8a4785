/*
 * Opens a remote PDF from its own or a view-supplied URI, otherwise asks for storage permission,
 * then downloads, saves and opens it. Registered observers receive updated copies carrying
 * progress, the saved URI, or a failure.
 */
package app.quanonex.church.repository

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.donkey.InformationMessageType
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isDownloading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfRepository(private val fileRepository: FileRepository) {
    interface Observer {
        fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?)
    }

    /**
     * The set is replaced rather than mutated on add or remove, so duplicates are ignored and a
     * notification loop already running is unaffected.
     */
    private var observers: Set<Observer> = setOf()

    fun addObserver(observer: Observer) {
        observers += observer
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }

    suspend fun downloadOrOpenPdf(view: DonkeyView, remotePdf: RemotePdf) {
        // A URI stored on the PDF wins; the view is asked only when it is null.
        val uri = remotePdf.uri ?: view.pdfUri(remotePdf)
        if (uri == null) {
            val permission = AndroidPermission.WRITE_EXTERNAL_STORAGE
            if (view.askPermission(permission)) downloadPdf(view, remotePdf)
            else view.notifyInformationMessage(InformationMessageType.ANDROID_STORAGE_PERMISSION_DENIED, emptyArray())
        } else {
            view.openPdf(uri)
        }
    }

    private suspend fun downloadPdf(view: DonkeyView, pdf: RemotePdf) {
        withContext(Dispatchers.Main) {
            // Returns early, with no notification, while a download is already flagged.
            if (pdf.isDownloading) return@withContext

            var throwable: Exception? = null
            try {
                // Progress reports for other keys are dropped.
                val response = fileRepository.downloadFile(pdf.key) { key, progress ->
                    if (key == pdf.key) notifyObservers(pdf.copy(downloadProgress = progress), null)
                }
                val inputStream = response.byteStream()
                val uri = view.saveFile(inputStream = inputStream, key = pdf.key)
                // Progress resets to 0 alongside the saved URI before opening.
                notifyObservers(pdf.copy(uri = uri, downloadProgress = 0), null)
                view.openPdf(uri)
            } catch (exception : Exception) {
                throwable = exception
            }
            // Any failure in downloading, saving or opening reaches observers with progress 0 and
            // is not rethrown.
            throwable?.let {
                notifyObservers(pdf.copy(downloadProgress = 0), throwable)
            }
        }
    }

    private fun notifyObservers(pdf: RemotePdf, throwable: Exception?) {
        observers.forEach {
            it.onPdfUpdated(pdf, throwable)
        }
    }
}
