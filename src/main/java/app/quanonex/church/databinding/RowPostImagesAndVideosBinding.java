/*
 * Wraps the row_post_images_and_videos layout with typed references to its ConstraintLayout root
 * and six child views. The root is also exposed as postContainer. inflate creates the layout and
 * hands its root to bind, or bind can be called directly with a view inflated elsewhere. bind
 * takes the root itself as postContainer, then finds the remaining children by id in order. It
 * throws with the name of the first id it cannot find.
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
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.post.PostConceptView;
import app.quanonex.church.post.PostCreatorView;
import app.quanonex.church.post.PostToolbarView;

public final class RowPostImagesAndVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the one view it receives.
   * postContainer and getRoot() therefore always refer to the root.
   */
  @NonNull
  public final ConstraintLayout postContainer;

  /**
   * Typed as a plain View, so the layout may use any view class under this id.
   */
  @NonNull
  public final View rowPostButton;

  @NonNull
  public final PostConceptView rowPostConceptView;

  @NonNull
  public final PostCreatorView rowPostCreatorView;

  @NonNull
  public final ImageAndVideoView rowPostImageAndVideoView;

  @NonNull
  public final BetterTextView rowPostMessageTextView;

  @NonNull
  public final PostToolbarView rowPostToolbarView;

  /**
   * Private. Instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private RowPostImagesAndVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout postContainer, @NonNull View rowPostButton,
      @NonNull PostConceptView rowPostConceptView, @NonNull PostCreatorView rowPostCreatorView,
      @NonNull ImageAndVideoView rowPostImageAndVideoView,
      @NonNull BetterTextView rowPostMessageTextView, @NonNull PostToolbarView rowPostToolbarView) {
    this.rootView = rootView;
    this.postContainer = postContainer;
    this.rowPostButton = rowPostButton;
    this.rowPostConceptView = rowPostConceptView;
    this.rowPostCreatorView = rowPostCreatorView;
    this.rowPostImageAndVideoView = rowPostImageAndVideoView;
    this.rowPostMessageTextView = rowPostMessageTextView;
    this.rowPostToolbarView = rowPostToolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater drops the root's layout parameters from XML, and whoever
   * adds the view must supply them.
   */
  @NonNull
  public static RowPostImagesAndVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is told not to attach so that it returns the layout root rather than parent. The root
   * is added afterwards only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static RowPostImagesAndVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_images_and_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostImagesAndVideosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. Because postContainer is never looked up by id, it can never
      // be the view reported as missing.
      ConstraintLayout postContainer = (ConstraintLayout) rootView;

      // Lookups follow field order, and id is updated first so the error names the failing view.
      // For example, a missing rowPostConceptView leaves id as R.id.rowPostConceptView and skips
      // the four lookups after it.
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

      id = R.id.rowPostImageAndVideoView;
      ImageAndVideoView rowPostImageAndVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rowPostImageAndVideoView == null) {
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

      return new RowPostImagesAndVideosBinding((ConstraintLayout) rootView, postContainer,
          rowPostButton, rowPostConceptView, rowPostCreatorView, rowPostImageAndVideoView,
          rowPostMessageTextView, rowPostToolbarView);
    }
    // Reached only through a break. The message names the first absent id in lookup order, not
    // every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
