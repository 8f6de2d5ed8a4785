/*
 * Wraps the row_post_like layout: a ConstraintLayout root, which also serves as
 * rowPostLikeContainer, plus two text views, an image view and a ThumbnailView. inflate creates
 * the layout and hands its root to bind. bind casts the root and finds the four children by id. It
 * either builds the binding or throws, naming the first absent id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

public final class RowPostLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, because bind assigns both from the view it receives. This field
   * and getRoot() always agree.
   */
  @NonNull
  public final ConstraintLayout rowPostLikeContainer;

  @NonNull
  public final TextView rowPostLikeFunctionsView;

  @NonNull
  public final AppCompatImageView rowPostLikeImageView;

  @NonNull
  public final TextView rowPostLikeNameTextView;

  @NonNull
  public final ThumbnailView rowPostLikeUserThumbnailView;

  /**
   * Private and free of checks, because bind has already found every argument non-null.
   */
  private RowPostLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowPostLikeContainer, @NonNull TextView rowPostLikeFunctionsView,
      @NonNull AppCompatImageView rowPostLikeImageView, @NonNull TextView rowPostLikeNameTextView,
      @NonNull ThumbnailView rowPostLikeUserThumbnailView) {
    this.rootView = rootView;
    this.rowPostLikeContainer = rowPostLikeContainer;
    this.rowPostLikeFunctionsView = rowPostLikeFunctionsView;
    this.rowPostLikeImageView = rowPostLikeImageView;
    this.rowPostLikeNameTextView = rowPostLikeNameTextView;
    this.rowPostLikeUserThumbnailView = rowPostLikeUserThumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so LayoutInflater does not apply the layout parameters set on the row's root
   * in XML.
   */
  @NonNull
  public static RowPostLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes LayoutInflater return the row root itself, which is
   * what bind needs. Attaching is then done with addView, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static RowPostLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostLikeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails here with
      // ClassCastException. The container is taken from the root, never looked up, so it is never
      // reported as missing.
      ConstraintLayout rowPostLikeContainer = (ConstraintLayout) rootView;

      // Each lookup sets id first. If rowPostLikeImageView is absent, for example, id is
      // R.id.rowPostLikeImageView at the break and the name and thumbnail lookups are skipped.
      id = R.id.rowPostLikeFunctionsView;
      TextView rowPostLikeFunctionsView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostLikeFunctionsView == null) {
        break missingId;
      }

      id = R.id.rowPostLikeImageView;
      AppCompatImageView rowPostLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostLikeImageView == null) {
        break missingId;
      }

      id = R.id.rowPostLikeNameTextView;
      TextView rowPostLikeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostLikeNameTextView == null) {
        break missingId;
      }

      id = R.id.rowPostLikeUserThumbnailView;
      ThumbnailView rowPostLikeUserThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostLikeUserThumbnailView == null) {
        break missingId;
      }

      return new RowPostLikeBinding((ConstraintLayout) rootView, rowPostLikeContainer,
          rowPostLikeFunctionsView, rowPostLikeImageView, rowPostLikeNameTextView,
          rowPostLikeUserThumbnailView);
    }
    // Builds the error from the resource name of whatever id the break left behind. Only the first
    // absent view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
