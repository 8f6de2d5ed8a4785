/*
 * Inflates or binds the row_post_shared_event layout and exposes its ConstraintLayout root and six
 * children as final fields. The no-parent inflate delegates to the three-argument inflate, which
 * hands the new root to bind. Bind finds each child by id and either builds the binding or throws
 * on the first id it cannot find.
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
import app.quanonex.church.post.SharedEventView;

import androidx.viewbinding.ViewBindings;

public final class RowPostSharedEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Held as a plain View, so any widget type carrying this id in the layout is accepted.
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

  @NonNull
  public final SharedEventView sharedEventView;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private RowPostSharedEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PostToolbarView rowPostToolbarView,
      @NonNull SharedEventView sharedEventView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostToolbarView = rowPostToolbarView;
    this.sharedEventView = sharedEventView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostSharedEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostSharedEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so the returned view is always the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.row_post_shared_event, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostSharedEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as postContainer; a non-ConstraintLayout root throws a ClassCastException
      // here, before any lookup.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      id = R.id.rowPostButton;
      // findChildViewById searches the views below rootView and returns null when the id is absent
      // there.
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

      // Looked up after the toolbar, so if both are missing the error names rowPostToolbarView.
      id = R.id.sharedEventView;
      SharedEventView sharedEventView = ViewBindings.findChildViewById(rootView, id);
      if (sharedEventView == null) {
        break missingId;
      }

      return new RowPostSharedEventBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostMessageTextView, rowPostToolbarView,
          sharedEventView);
    }
    // getResourceName gives the readable name of whichever id broke the block, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time so a layout that lacks a view fails here instead of at a later use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
