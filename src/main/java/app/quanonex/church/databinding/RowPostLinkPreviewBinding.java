/*
 * Wraps the row_post_link_preview layout with typed references to its ConstraintLayout root and
 * six child views, one of which is a LinkPreviewView. The root is also exposed as postContainer.
 * inflate builds the layout and passes its root to bind, which casts the root and finds each child
 * by id in a fixed order. bind returns a binding only when every child is present and otherwise
 * throws, naming the first id it could not find.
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
import app.quanonex.church.linkpreview.LinkPreviewView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

public final class RowPostLinkPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the view it receives.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Declared as a plain View, so the layout may place any view type under this id.
   */
  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final LinkPreviewView rowPostLinkPreviewView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  /**
   * Private, so bind is the only source of instances. It stores what bind already checked for
   * null.
   */
  private RowPostLinkPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull LinkPreviewView rowPostLinkPreviewView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostLinkPreviewView = rowPostLinkPreviewView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater discards the root's XML layout parameters, and the
   * caller must provide them when adding the view.
   */
  @NonNull
  public static RowPostLinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, LayoutInflater returns the inflated root rather than parent, which is
   * what bind needs. The manual addView afterwards requires a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static RowPostLinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_link_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostLinkPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that a break carries the failing id. For example, if
      // rowPostLinkPreviewView is missing, id is R.id.rowPostLinkPreviewView and the message and
      // toolbar lookups never run.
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

      id = R.id.rowPostLinkPreviewView;
      LinkPreviewView rowPostLinkPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostLinkPreviewView == null) {
        break missingId;
      }

      id = R.id.rowPostMessageTextView;
      BetterTextView rowPostMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null. Returning here keeps the error path
      // below from running.
      return new RowPostLinkPreviewBinding((ConstraintLayout) rootView, postContainer,
          rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostLinkPreviewView,
          rowPostMessageTextView, rowPostToolbarView);
    }
    // The message uses the full resource name of the id left by the break, which is the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
