/*
 * Inflates or binds the row_post_shared_discover_groups layout and keeps typed references to its
 * root and its six id-bearing children, so a row can be filled without repeated id lookups. Both
 * inflate overloads lead into bind. Bind resolves each child by id in a fixed order and throws as
 * soon as one is absent, so a built binding never holds a null view. The root element must be a
 * ConstraintLayout, because it is cast and reused as postContainer.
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
import app.quanonex.church.post.SharedDiscoverGroupsView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedDiscoverGroupsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same root object in postContainer too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root itself into this field, so postContainer and
   * getRoot() are one object.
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
  public final SharedDiscoverGroupsView rowPostSharedDiscoverGroupsView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  private RowPostSharedDiscoverGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView,
      @NonNull SharedDiscoverGroupsView rowPostSharedDiscoverGroupsView,
      @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostSharedDiscoverGroupsView = rowPostSharedDiscoverGroupsView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostSharedDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); with no parent there is no container to build the
    // root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostSharedDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for it. Attach is forced to false so
    // that inflate returns the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.row_post_shared_discover_groups, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostSharedDiscoverGroupsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A miss breaks out of this block with id still holding that child's id; only a full set of
    // lookups reaches the return inside it.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException rather than a missing-view error.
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

      id = R.id.rowPostSharedDiscoverGroupsView;
      SharedDiscoverGroupsView rowPostSharedDiscoverGroupsView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostSharedDiscoverGroupsView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      return new RowPostSharedDiscoverGroupsBinding((ConstraintLayout) rootView, postContainer,
          rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostMessageTextView,
          rowPostSharedDiscoverGroupsView, rowPostToolbarView);
    }
    // Turns the int id into its resource name, e.g. a missing toolbar yields a name ending in
    // id/rowPostToolbarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
