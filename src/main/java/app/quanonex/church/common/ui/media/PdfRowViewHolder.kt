/*
 * Binds one PDF row by passing the item, the editable flag and the click callbacks through to the
 * row's PDF view.
 */
package app.quanonex.church.common.ui.media

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPdfBinding
import app.quanonex.church.model.LocalPdf
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf

class PdfRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding: RowPdfBinding = RowPdfBinding.bind(itemView)

    /**
     * Each setter forwards its callback to the row view, so assigning it before or after
     * updateWith takes effect either way.
     */
    var onDeletePdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPdfView.onDeletePdfButtonClicked = value
        }
    var onPdfButtonClicked: ((Pdf) -> Unit)? = null
        set(value) {
            field = value
            binding.rowPdfView.onPdfButtonClicked = value
        }

    fun updateWith(pdf: Pdf, editable: Boolean = false) {
        // Set before the when, so it applies to any Pdf type; a RemotePdf also receives the
        // inverse of editable as a second argument, while a LocalPdf receives none.
        binding.rowPdfView.isEditable = editable
        when (pdf) {
            is RemotePdf -> binding.rowPdfView.updateWith(pdf, !editable)
            is LocalPdf -> binding.rowPdfView.updateWith(pdf)
        }
    }
}
