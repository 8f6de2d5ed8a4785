/*
 * Click listener that sends a PdfView either to its PDF-button handler or to its delete-button
 * handler, chosen by type.
 */
package app.quanonex.church.common.ui.media;

import android.view.View;

public final class PdfViewClickListener implements View.OnClickListener {
    private final int type;
    private final PdfView view;

    public PdfViewClickListener(PdfView pdfView, int type) {
        this.type = type;
        this.view = pdfView;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 falls through to the PDF button handler; any other type goes to delete.
        switch (this.type != 0 ? 0 : -1) {
            default: {
                PdfView.onDeleteButtonClick(this.view, view);
                return;
            }
            case -1: 
        }
        PdfView.onPdfButtonClick(this.view, view);
    }
}
