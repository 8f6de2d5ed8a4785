/*
 * Wraps the row_post_message layout with typed references to its ConstraintLayout root and five
 * child views. The root is also exposed as postContainer. inflate creates the layout and hands its
 * root to bind, or bind can take a view inflated elsewhere. bind casts the root, finds each child
 * by id in order, and either builds the binding or throws, naming the first id that was not found.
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
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

public final class RowPostMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, because bind fills both from the one view it receives.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Typed as a plain View, so any view class may carry this id in the layout.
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
  public final PostToolbarView rowPostToolbarView;

  /**
   * Private. Only bind creates instances, after confirming that each argument is non-null.
   */
  private RowPostMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater drops the root's XML layout parameters, and the view needs
   * parameters supplied when it is added.
   */
  @NonNull
  public static RowPostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Not attaching during inflate keeps the returned view as the layout root rather than parent.
   * The root is added afterwards only when attachToParent is true, and that case requires a
   * non-null parent.
   */
  @NonNull
  public static RowPostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // immediately, and postContainer itself is never a missing-view case.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      // Lookups run in field order with id set first. For example, if rowPostCreatorView is
      // absent, id is R.id.rowPostCreatorView at the break and the message and toolbar lookups are
      // skipped.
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

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      return new RowPostMessageBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostMessageTextView, rowPostToolbarView);
    }
    // Reached only through a break. The message names the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
