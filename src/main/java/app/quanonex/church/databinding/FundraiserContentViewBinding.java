/*
 * Binds the fundraiser_content_view layout and exposes a title and a message BetterTextView, an
 * ImageAndVideoView, a PdfView and a LinkPreviewView under a ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind finds all five children by id before building
 * the object, so each kind of content has a non-null view whenever a binding exists.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.linkpreview.LinkPreviewView;

import androidx.viewbinding.ViewBindings;

public final class FundraiserContentViewBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageAndVideoView fundraiserContentViewImageOrVideoView;

  @NonNull
  public final BetterTextView fundraiserContentViewMessageTextView;

  @NonNull
  public final PdfView fundraiserContentViewPdfView;

  @NonNull
  public final BetterTextView fundraiserContentViewTitleTextView;

  @NonNull
  public final LinkPreviewView fundraiserContentViewWebLinkPreview;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private FundraiserContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageAndVideoView fundraiserContentViewImageOrVideoView,
      @NonNull BetterTextView fundraiserContentViewMessageTextView,
      @NonNull PdfView fundraiserContentViewPdfView,
      @NonNull BetterTextView fundraiserContentViewTitleTextView,
      @NonNull LinkPreviewView fundraiserContentViewWebLinkPreview) {
    this.rootView = rootView;
    this.fundraiserContentViewImageOrVideoView = fundraiserContentViewImageOrVideoView;
    this.fundraiserContentViewMessageTextView = fundraiserContentViewMessageTextView;
    this.fundraiserContentViewPdfView = fundraiserContentViewPdfView;
    this.fundraiserContentViewTitleTextView = fundraiserContentViewTitleTextView;
    this.fundraiserContentViewWebLinkPreview = fundraiserContentViewWebLinkPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundraiserContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach to the full overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundraiserContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so the returned view is the layout root, not the parent. The manual
    // addView below then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fundraiser_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundraiserContentViewBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves this block with id still set to the identifier that was
    // not found.
    missingId: {
      id = R.id.fundraiser_content_view_image_or_video_view;
      ImageAndVideoView fundraiserContentViewImageOrVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentViewImageOrVideoView == null) {
        break missingId;
      }

      id = R.id.fundraiser_content_view_message_text_view;
      BetterTextView fundraiserContentViewMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentViewMessageTextView == null) {
        break missingId;
      }

      id = R.id.fundraiser_content_view_pdf_view;
      PdfView fundraiserContentViewPdfView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentViewPdfView == null) {
        break missingId;
      }

      id = R.id.fundraiser_content_view_title_text_view;
      BetterTextView fundraiserContentViewTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentViewTitleTextView == null) {
        break missingId;
      }

      id = R.id.fundraiser_content_view_web_link_preview;
      LinkPreviewView fundraiserContentViewWebLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserContentViewWebLinkPreview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds. Any other root type
      // raises ClassCastException rather than the missing-view error.
      return new FundraiserContentViewBinding((ConstraintLayout) rootView,
          fundraiserContentViewImageOrVideoView, fundraiserContentViewMessageTextView,
          fundraiserContentViewPdfView, fundraiserContentViewTitleTextView,
          fundraiserContentViewWebLinkPreview);
    }
    // Example: if fundraiser_content_view_pdf_view is absent, the image-or-video and message
    // lookups have already passed, and the message names the pdf view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
