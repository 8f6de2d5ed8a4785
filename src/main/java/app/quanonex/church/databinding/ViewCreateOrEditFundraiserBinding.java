/*
 * Gives typed access to nine views of the view_create_or_edit_fundraiser layout: five typed as app
 * widget classes and four as plain View. Both inflate overloads end in bind, which looks each id
 * up under the root in a fixed order. It either throws NullPointerException naming the first id it
 * cannot find or passes all nine views to the private constructor. The binding holds only these
 * final references, so it stays tied to the one view tree it was built from.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterEditText;
import app.quanonex.church.common.ui.UploadInfoView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.linkpreview.LinkPreviewView;

/**
 * Binding for R.layout.view_create_or_edit_fundraiser.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewCreateOrEditFundraiserBinding implements ViewBinding {
  /**
   * Holds the view handed to bind; getRoot exposes it, while the nine child fields are read
   * directly.
   */
  @NonNull
  private final View rootView;

  /**
   * This field is typed as View, so its lookup in bind can only fail by absence, never by class.
   */
  @NonNull
  public final View createOrEditFundraiserBottomToolbar;

  @NonNull
  public final BetterEditText createOrEditFundraiserDescriptionTextField;

  @NonNull
  public final ImageAndVideoView createOrEditFundraiserImageOrVideoView;

  @NonNull
  public final View createOrEditFundraiserPdfOrMediaContainer;

  @NonNull
  public final PdfView createOrEditFundraiserPdfView;

  @NonNull
  public final View createOrEditFundraiserSelectMediaButton;

  @NonNull
  public final View createOrEditFundraiserSelectPdfButton;

  @NonNull
  public final UploadInfoView createOrEditFundraiserUploadView;

  @NonNull
  public final LinkPreviewView createOrEditFundraiserWebLinkPreview;

  /**
   * The constructor is private, so only bind creates a binding, and every argument has already
   * passed its null check.
   */
  private ViewCreateOrEditFundraiserBinding(@NonNull View rootView,
      @NonNull View createOrEditFundraiserBottomToolbar,
      @NonNull BetterEditText createOrEditFundraiserDescriptionTextField,
      @NonNull ImageAndVideoView createOrEditFundraiserImageOrVideoView,
      @NonNull View createOrEditFundraiserPdfOrMediaContainer,
      @NonNull PdfView createOrEditFundraiserPdfView,
      @NonNull View createOrEditFundraiserSelectMediaButton,
      @NonNull View createOrEditFundraiserSelectPdfButton,
      @NonNull UploadInfoView createOrEditFundraiserUploadView,
      @NonNull LinkPreviewView createOrEditFundraiserWebLinkPreview) {
    this.rootView = rootView;
    this.createOrEditFundraiserBottomToolbar = createOrEditFundraiserBottomToolbar;
    this.createOrEditFundraiserDescriptionTextField = createOrEditFundraiserDescriptionTextField;
    this.createOrEditFundraiserImageOrVideoView = createOrEditFundraiserImageOrVideoView;
    this.createOrEditFundraiserPdfOrMediaContainer = createOrEditFundraiserPdfOrMediaContainer;
    this.createOrEditFundraiserPdfView = createOrEditFundraiserPdfView;
    this.createOrEditFundraiserSelectMediaButton = createOrEditFundraiserSelectMediaButton;
    this.createOrEditFundraiserSelectPdfButton = createOrEditFundraiserSelectPdfButton;
    this.createOrEditFundraiserUploadView = createOrEditFundraiserUploadView;
    this.createOrEditFundraiserWebLinkPreview = createOrEditFundraiserWebLinkPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateOrEditFundraiserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the code
    // that later adds this root must supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateOrEditFundraiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_create_or_edit_fundraiser, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateOrEditFundraiserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below; the return at its
    // end is the only way out with a binding.
    missingId: {
      id = R.id.createOrEditFundraiserBottomToolbar;
      View createOrEditFundraiserBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserBottomToolbar == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserDescriptionTextField;
      // The generic lookup is cast to BetterEditText on assignment, so a view with this id of
      // another class throws ClassCastException here, not the missing-view message.
      BetterEditText createOrEditFundraiserDescriptionTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserDescriptionTextField == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserImageOrVideoView;
      // The same rule holds here: a view of another class under this id gives ClassCastException
      // from the cast to ImageAndVideoView.
      ImageAndVideoView createOrEditFundraiserImageOrVideoView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserImageOrVideoView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserPdfOrMediaContainer;
      View createOrEditFundraiserPdfOrMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserPdfOrMediaContainer == null) {
        break missingId;
      }

      // This lookup comes after the container id, so if both the container and the PDF view are
      // absent, only the container is reported.
      id = R.id.createOrEditFundraiserPdfView;
      PdfView createOrEditFundraiserPdfView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserPdfView == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserSelectMediaButton;
      View createOrEditFundraiserSelectMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserSelectMediaButton == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserSelectPdfButton;
      View createOrEditFundraiserSelectPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserSelectPdfButton == null) {
        break missingId;
      }

      id = R.id.createOrEditFundraiserUploadView;
      UploadInfoView createOrEditFundraiserUploadView = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserUploadView == null) {
        break missingId;
      }

      // This is the last check; the constructor below runs only when all nine lookups, this one
      // included, return a view.
      id = R.id.createOrEditFundraiserWebLinkPreview;
      LinkPreviewView createOrEditFundraiserWebLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditFundraiserWebLinkPreview == null) {
        break missingId;
      }

      return new ViewCreateOrEditFundraiserBinding(rootView, createOrEditFundraiserBottomToolbar,
          createOrEditFundraiserDescriptionTextField, createOrEditFundraiserImageOrVideoView,
          createOrEditFundraiserPdfOrMediaContainer, createOrEditFundraiserPdfView,
          createOrEditFundraiserSelectMediaButton, createOrEditFundraiserSelectPdfButton,
          createOrEditFundraiserUploadView, createOrEditFundraiserWebLinkPreview);
    }
    // id still holds the failed lookup's id; getResourceName renders it as package:type/entry,
    // which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
