/*
 * Inflates or binds the row_post_shared_group layout and keeps typed handles to its root and six
 * children. Either inflate overload ends in bind. Bind checks the children one by one in a fixed
 * order, so any binding it returns is complete. The root has to be a ConstraintLayout, because the
 * same object fills both rootView and postContainer.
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
import app.quanonex.church.post.SharedGroupView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final SharedGroupView rowPostSharedGroupView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  /**
   * Private constructor; bind is the only caller, and it passes only views it has already
   * confirmed exist.
   */
  private RowPostSharedGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView,
      @NonNull SharedGroupView rowPostSharedGroupView,
      @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostSharedGroupView = rowPostSharedGroupView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostSharedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving a detached root with no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostSharedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. The false flag makes inflate return the layout root,
    // which is then attached by hand if asked.
    View root = inflater.inflate(R.layout.row_post_shared_group, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostSharedGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets each failed lookup jump to the error path with id set to the view that was
    // not found.
    missingId: {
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

      // Checked before the toolbar, so with both missing the message names rowPostSharedGroupView.
      id = R.id.rowPostSharedGroupView;
      SharedGroupView rowPostSharedGroupView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostSharedGroupView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and postContainer reference one
      // view.
      return new RowPostSharedGroupBinding((ConstraintLayout) rootView, postContainer,
          rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostMessageTextView,
          rowPostSharedGroupView, rowPostToolbarView);
    }
    // Converts the failing id back to its name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
