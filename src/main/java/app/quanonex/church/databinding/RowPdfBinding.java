/*
 * Binds row_pdf, whose whole layout is one PdfView. Inflation flows into bind, which rejects null
 * and casts. rootView and rowPdfView end up as the same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.PdfView;

public final class RowPdfBinding implements ViewBinding {
  @NonNull
  private final PdfView rootView;

  /**
   * Same instance as rootView, named after the view's id.
   */
  @NonNull
  public final PdfView rowPdfView;

  private RowPdfBinding(@NonNull PdfView rootView, @NonNull PdfView rowPdfView) {
    this.rootView = rootView;
    this.rowPdfView = rowPdfView;
  }

  @Override
  @NonNull
  public PdfView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView; asking to attach with a null parent throws there.
    View root = inflater.inflate(R.layout.row_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPdfBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id, so this is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PdfView.
    PdfView rowPdfView = (PdfView) rootView;

    return new RowPdfBinding((PdfView) rootView, rowPdfView);
  }
}
