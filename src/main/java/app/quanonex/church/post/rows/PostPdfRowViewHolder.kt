/*
 * Shows a post's PDF in a read-only PDF view. While the post is a concept it prefers a locally
 * held file, and otherwise it uses the first remote PDF.
 */
package app.quanonex.church.post.rows

import android.view.View
import app.quanonex.church.databinding.RowPostPdfBinding
import app.quanonex.church.model.Pdf
import app.quanonex.church.post.Post

class PostPdfRowViewHolder(
    itemView: View
): PostBaseRowViewHolder(itemView) {
    private val binding = RowPostPdfBinding.bind(itemView)

    // - Listeners
    
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPostPdfView.onPdfButtonClicked = value
        }

    // - View (re)use

    override fun prepareForReuse() {
        super.prepareForReuse()

        binding.rowPostPdfView.prepareForReuse()
    }

    fun updateWith(post: Post) {
        val postIsConcept: Boolean = post.isConcept
        val localPdf = post.localPdfs.firstOrNull()
        val remotePdf = post.pdfs.firstOrNull()

        binding.rowPostPdfView.apply {
            isEditable = false
        }

        // A concept with a local file shows that file and returns. A concept without a local file
        // still falls through to the remote check below.
        if (postIsConcept && localPdf != null) {
            binding.rowPostPdfView.updateWith(localPdf)
            return
        }

        // With neither a usable local PDF nor a remote PDF, updateWith is not called on the PDF
        // view at all.
        if (remotePdf != null) {
            binding.rowPostPdfView.updateWith(remotePdf, true)
        }
    }
}
