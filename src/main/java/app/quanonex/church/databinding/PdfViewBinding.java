/*
 * Binds the pdf_view layout to twelve final fields, one of them being the root itself under the
 * name pdfViewContainer. The inflate methods create the tree and hand its root to bind. bind looks
 * up the other eleven views by id in a fixed order and casts each one. A missing id stops bind
 * with a NullPointerException naming it, and otherwise the constructor receives every view, so no
 * field is null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so bind applies no cast and any view class with this id fits.
   */
  @NonNull
  public final View button;

  @NonNull
  public final FrameLayout buttonsContainer;

  @NonNull
  public final AppCompatImageButton deletePdfButton;

  @NonNull
  public final AppCompatImageButton downloadPdfButton;

  @NonNull
  public final ProgressBar downloadPdfProgressBar;

  @NonNull
  public final AppCompatImageView pdfErrorImageView;

  @NonNull
  public final ProgressBar pdfImageActivityIndicator;

  @NonNull
  public final AppCompatImageView pdfImageView;

  @NonNull
  public final MaterialTextView pdfTypeTextView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout pdfViewContainer;

  @NonNull
  public final MaterialTextView sizeTextView;

  @NonNull
  public final BetterTextView titleTextView;

  private PdfViewBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
      @NonNull FrameLayout buttonsContainer, @NonNull AppCompatImageButton deletePdfButton,
      @NonNull AppCompatImageButton downloadPdfButton,
      @NonNull ProgressBar downloadPdfProgressBar, @NonNull AppCompatImageView pdfErrorImageView,
      @NonNull ProgressBar pdfImageActivityIndicator, @NonNull AppCompatImageView pdfImageView,
      @NonNull MaterialTextView pdfTypeTextView, @NonNull ConstraintLayout pdfViewContainer,
      @NonNull MaterialTextView sizeTextView, @NonNull BetterTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonsContainer = buttonsContainer;
    this.deletePdfButton = deletePdfButton;
    this.downloadPdfButton = downloadPdfButton;
    this.downloadPdfProgressBar = downloadPdfProgressBar;
    this.pdfErrorImageView = pdfErrorImageView;
    this.pdfImageActivityIndicator = pdfImageActivityIndicator;
    this.pdfImageView = pdfImageView;
    this.pdfTypeTextView = pdfTypeTextView;
    this.pdfViewContainer = pdfViewContainer;
    this.sizeTextView = sizeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets its layout params apply without attaching. Attaching happens
    // only through addView below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block and bypasses the return. id then holds the id that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.button;
      // No cast is applied, matching the View field type.
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      FrameLayout buttonsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.deletePdfButton;
      // Each cast follows its lookup. A view that exists under this id but is not an
      // AppCompatImageButton throws ClassCastException instead of the missing-view message.
      AppCompatImageButton deletePdfButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deletePdfButton == null) {
        break missingId;
      }

      id = R.id.downloadPdfButton;
      AppCompatImageButton downloadPdfButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadPdfButton == null) {
        break missingId;
      }

      id = R.id.downloadPdfProgressBar;
      ProgressBar downloadPdfProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadPdfProgressBar == null) {
        break missingId;
      }

      id = R.id.pdfErrorImageView;
      AppCompatImageView pdfErrorImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pdfErrorImageView == null) {
        break missingId;
      }

      id = R.id.pdfImageActivityIndicator;
      ProgressBar pdfImageActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pdfImageActivityIndicator == null) {
        break missingId;
      }

      id = R.id.pdfImageView;
      AppCompatImageView pdfImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.pdfTypeTextView;
      MaterialTextView pdfTypeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (pdfTypeTextView == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast, not searched for, and it can never take
      // the missing-view path. It sits in field order, so a non-ConstraintLayout root fails here
      // with ClassCastException after the first nine lookups have succeeded.
      ConstraintLayout pdfViewContainer = (ConstraintLayout) rootView;

      id = R.id.sizeTextView;
      MaterialTextView sizeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      BetterTextView titleTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. That cast cannot fail here, since the
      // identical cast above already passed.
      return new PdfViewBinding((ConstraintLayout) rootView, button, buttonsContainer,
          deletePdfButton, downloadPdfButton, downloadPdfProgressBar, pdfErrorImageView,
          pdfImageActivityIndicator, pdfImageView, pdfTypeTextView, pdfViewContainer, sizeTextView,
          titleTextView);
    }
    // getResourceName yields a package:id/entry name, for example ending in id/sizeTextView, used
    // as the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
