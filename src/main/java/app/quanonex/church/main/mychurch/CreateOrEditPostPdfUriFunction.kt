/*
 * Adapts MyChurchView.pdfUri into a plain (RemotePdf) -> Uri? function, passing each call on to
 * the given view.
 */
package app.quanonex.church.main.mychurch

import android.net.Uri
import app.quanonex.church.model.RemotePdf

internal class CreateOrEditPostPdfUriFunction(
    private val view: MyChurchView
) : (RemotePdf) -> Uri? {
    override fun invoke(remotePdf: RemotePdf) = view.pdfUri(remotePdf)
}
