/*
 * Wraps the row_post_detail_content layout with typed references to its ConstraintLayout root and
 * eleven child views. The inflate methods build the layout and pass its root to bind. bind can
 * also be called directly with a view that was inflated elsewhere. bind looks up each child by id
 * in a fixed order and creates an instance only once every lookup succeeds. Otherwise it throws,
 * naming the first id it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.GivingCharitiesView;
import app.quanonex.church.common.ui.SharedFundraiserView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.linkpreview.LinkPreviewView;
import app.quanonex.church.post.SharedDiscoverGroupsView;
import app.quanonex.church.post.SharedEventView;
import app.quanonex.church.post.SharedGroupView;
import app.quanonex.church.post.SharedPostView;

public final class RowPostDetailContentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child that bind found under the matching R.id. None can be null
   * once an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final GivingCharitiesView givingCharitiesView;

  @NonNull
  public final ImageAndVideoView imageAndVideoView;

  @NonNull
  public final BetterTextView messageTextView;

  @NonNull
  public final PdfView pdfView;

  @NonNull
  public final SharedDiscoverGroupsView sharedDiscoverGroupsView;

  @NonNull
  public final SharedEventView sharedEventView;

  @NonNull
  public final SharedFundraiserView sharedFundraiserView;

  @NonNull
  public final SharedGroupView sharedGroupView;

  @NonNull
  public final SharedPostView sharedPostView;

  @NonNull
  public final LinkPreviewView webLinkPreview;

  /**
   * Private, so instances come only from bind, either directly or through inflate. It only stores
   * references and does no lookups or checks of its own.
   */
  private RowPostDetailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull GivingCharitiesView givingCharitiesView,
      @NonNull ImageAndVideoView imageAndVideoView, @NonNull BetterTextView messageTextView,
      @NonNull PdfView pdfView, @NonNull SharedDiscoverGroupsView sharedDiscoverGroupsView,
      @NonNull SharedEventView sharedEventView, @NonNull SharedFundraiserView sharedFundraiserView,
      @NonNull SharedGroupView sharedGroupView, @NonNull SharedPostView sharedPostView,
      @NonNull LinkPreviewView webLinkPreview) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.givingCharitiesView = givingCharitiesView;
    this.imageAndVideoView = imageAndVideoView;
    this.messageTextView = messageTextView;
    this.pdfView = pdfView;
    this.sharedDiscoverGroupsView = sharedDiscoverGroupsView;
    this.sharedEventView = sharedEventView;
    this.sharedFundraiserView = sharedFundraiserView;
    this.sharedGroupView = sharedGroupView;
    this.sharedPostView = sharedPostView;
    this.webLinkPreview = webLinkPreview;
  }

  /**
   * Returns the same ConstraintLayout on every call, namely the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater therefore drops the layout parameters declared on the
   * root in XML, and whoever later adds the view must supply them.
   */
  @NonNull
  public static RowPostDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build layout parameters for the root that suit that parent.
   * Passing false makes it return the layout root rather than parent, so the root is added by hand
   * and bind still receives the layout root. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static RowPostDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Here the cast runs only after all eleven lookups succeed,
   * so a root of the wrong type fails with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public static RowPostDetailContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a null result breaks out, id still names the view that
    // failed. For example, if contentView is found but givingCharitiesView is not, id holds
    // R.id.givingCharitiesView at the break and the nine later lookups never run.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.givingCharitiesView;
      GivingCharitiesView givingCharitiesView = ViewBindings.findChildViewById(rootView, id);
      if (givingCharitiesView == null) {
        break missingId;
      }

      id = R.id.imageAndVideoView;
      ImageAndVideoView imageAndVideoView = ViewBindings.findChildViewById(rootView, id);
      if (imageAndVideoView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      BetterTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PdfView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.sharedDiscoverGroupsView;
      SharedDiscoverGroupsView sharedDiscoverGroupsView = ViewBindings.findChildViewById(rootView, id);
      if (sharedDiscoverGroupsView == null) {
        break missingId;
      }

      id = R.id.sharedEventView;
      SharedEventView sharedEventView = ViewBindings.findChildViewById(rootView, id);
      if (sharedEventView == null) {
        break missingId;
      }

      id = R.id.sharedFundraiserView;
      SharedFundraiserView sharedFundraiserView = ViewBindings.findChildViewById(rootView, id);
      if (sharedFundraiserView == null) {
        break missingId;
      }

      id = R.id.sharedGroupView;
      SharedGroupView sharedGroupView = ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupView == null) {
        break missingId;
      }

      id = R.id.sharedPostView;
      SharedPostView sharedPostView = ViewBindings.findChildViewById(rootView, id);
      if (sharedPostView == null) {
        break missingId;
      }

      id = R.id.webLinkPreview;
      LinkPreviewView webLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (webLinkPreview == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Returning from inside the block is what
      // keeps the error code below from running on success.
      return new RowPostDetailContentBinding((ConstraintLayout) rootView, contentView,
          givingCharitiesView, imageAndVideoView, messageTextView, pdfView,
          sharedDiscoverGroupsView, sharedEventView, sharedFundraiserView, sharedGroupView,
          sharedPostView, webLinkPreview);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view.
    // Only the first missing id in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
