/*
 * Wraps the row_post_pdf layout with typed references to its ConstraintLayout root and six child
 * views, one of which is a PdfView. The root is also exposed as postContainer. inflate creates the
 * layout and passes its root to bind, and bind can also be called directly with an already
 * inflated view. bind casts the root, finds the children by id in a fixed order, and either builds
 * the binding or throws with the resource name of the first id that was not found.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

public final class RowPostPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns both from the view it receives, so
   * postContainer and getRoot() always agree.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Declared as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final PdfView rowPostPdfView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  /**
   * Private, so instances come only from bind, which passes in references it has already checked
   * for null.
   */
  private RowPostPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PdfView rowPostPdfView,
      @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostPdfView = rowPostPdfView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater does not apply the layout parameters set on the
   * root in XML, and the caller must supply them.
   */
  @NonNull
  public static RowPostPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false makes LayoutInflater return the layout root rather than parent, so bind
   * receives the right view. Attaching is done by addView afterwards, which needs a non-null
   * parent whenever attachToParent is true.
   */
  @NonNull
  public static RowPostPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      // id is updated before each lookup so that the break carries the failing id. For example, a
      // missing rowPostPdfView leaves id as R.id.rowPostPdfView and skips only the toolbar lookup
      // after it.
      id = R.id.rowPostButton;
      View rowPostButton = ViewBindings.findChildViewById(rootView, id);
      if (rowPostButton == null) {
        break missingId;
      }

      id = R.id.rowPostConceptView;
      PostConceptView rowPostConceptView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostConceptView == null) {
        break missingId;
      }

      id = R.id.rowPostCreatorView;
      PostCreatorView rowPostCreatorView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostCreatorView == null) {
        break missingId;
      }

      id = R.id.rowPostMessageTextView;
      BetterTextView rowPostMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.rowPostPdfView;
      PdfView rowPostPdfView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostPdfView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      return new RowPostPdfBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostMessageTextView, rowPostPdfView,
          rowPostToolbarView);
    }
    // Reached only through a break. Even when several views are absent, the full resource name in
    // the message is that of the first one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
