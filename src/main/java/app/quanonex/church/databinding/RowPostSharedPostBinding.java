/*
 * Inflates or binds the row_post_shared_post layout and holds references to its ConstraintLayout
 * root and its six child views. The inflate overloads create the view tree and pass its root to
 * bind. Bind looks each child up by id in a fixed order and throws on the first one it cannot
 * find, so callers get either a full binding or an exception.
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
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;
import app.quanonex.church.post.SharedPostView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Typed as View only, so no narrower cast is applied to this child.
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
  public final SharedPostView rowPostSharedPostView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  private RowPostSharedPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView,
      @NonNull SharedPostView rowPostSharedPostView,
      @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostSharedPostView = rowPostSharedPostView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostSharedPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostSharedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root even when a parent is given;
    // attachment, if wanted, happens next.
    View root = inflater.inflate(R.layout.row_post_shared_post, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostSharedPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any missed lookup exits the block with id naming that child; only a complete set reaches the
    // constructor call.
    missingId: {
      // A root of another type throws a ClassCastException here, before the children are checked.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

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

      // Checked before the toolbar, so if both are absent the message names rowPostSharedPostView.
      id = R.id.rowPostSharedPostView;
      SharedPostView rowPostSharedPostView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostSharedPostView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      return new RowPostSharedPostBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostMessageTextView, rowPostSharedPostView,
          rowPostToolbarView);
    }
    // Resolves the failing id to its resource name, e.g. one ending in id/rowPostSharedPostView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
