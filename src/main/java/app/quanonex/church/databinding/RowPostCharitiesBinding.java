/*
 * Wraps the row_post_charities layout, whose ConstraintLayout root holds a button view, concept,
 * creator, giving-charities, message and toolbar views. The inflate overloads build the tree and
 * pass it to bind. bind binds the root as postContainer, then looks up the six children in order.
 * If all six are found, bind returns the holder. Otherwise the first absent id is reported by
 * resource name in a NullPointerException.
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
import app.quanonex.church.common.ui.GivingCharitiesView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

import androidx.viewbinding.ViewBindings;

public final class RowPostCharitiesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; postContainer refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under its own id name, obtained by cast rather than lookup.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final GivingCharitiesView rowPostGivingCharitiesView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  private RowPostCharitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull GivingCharitiesView rowPostGivingCharitiesView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostGivingCharitiesView = rowPostGivingCharitiesView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostCharitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostCharitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach so addView can follow attachToParent; a true flag with null
    // parent throws there.
    View root = inflater.inflate(R.layout.row_post_charities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostCharitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup and never null-checked, because the search covers only children; a
      // root that is not a ConstraintLayout throws ClassCastException before any child is
      // searched.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      // id is set before each search so that on a break it names the failing child; if both
      // rowPostCreatorView and rowPostToolbarView are absent, rowPostCreatorView is reported since
      // it comes first.
      id = R.id.rowPostButton;
      View rowPostButton = ViewBindings.findChildViewById(rootView, id);
      if (rowPostButton == null) {
        break missingId;
      }

      id = R.id.rowPostConceptView;
      // A child with this id but another class fails the cast with ClassCastException instead of
      // the missing-view error.
      PostConceptView rowPostConceptView =
          (PostConceptView) ViewBindings.findChildViewById(rootView, id);
      if (rowPostConceptView == null) {
        break missingId;
      }

      id = R.id.rowPostCreatorView;
      PostCreatorView rowPostCreatorView =
          (PostCreatorView) ViewBindings.findChildViewById(rootView, id);
      if (rowPostCreatorView == null) {
        break missingId;
      }

      id = R.id.rowPostGivingCharitiesView;
      GivingCharitiesView rowPostGivingCharitiesView =
          (GivingCharitiesView) ViewBindings.findChildViewById(rootView, id);
      if (rowPostGivingCharitiesView == null) {
        break missingId;
      }

      id = R.id.rowPostMessageTextView;
      BetterTextView rowPostMessageTextView =
          (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (rowPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.rowPostToolbarView;
      PostToolbarView rowPostToolbarView =
          (PostToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (rowPostToolbarView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView and postContainer are passed as the
      // same object.
      return new RowPostCharitiesBinding((ConstraintLayout) rootView, postContainer, rowPostButton,
          rowPostConceptView, rowPostCreatorView, rowPostGivingCharitiesView, rowPostMessageTextView,
          rowPostToolbarView);
    }
    // Runs only after a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
