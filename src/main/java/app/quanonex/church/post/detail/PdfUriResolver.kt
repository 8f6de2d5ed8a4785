package app.quanonex.church.post.detail

import android.net.Uri
import app.quanonex.church.model.RemotePdf

/**
 * A function object, usable wherever a (RemotePdf) -> Uri? lambda is accepted; null when the view
 * has no uri for the PDF.
 */
internal class PdfUriResolver(private val view: PostDetailView) : (RemotePdf) -> Uri? {
    override fun invoke(pdf: RemotePdf): Uri? = view.pdfUri(pdf)
}
