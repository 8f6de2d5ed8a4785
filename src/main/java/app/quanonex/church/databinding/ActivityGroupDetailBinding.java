/*
 * Holds typed references to the views of the group detail screen's layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through an inflate method, which
 * hands the new tree to bind, or passes an already inflated tree to bind directly. bind resolves
 * every required view by ID in a fixed order and wraps the blocking indicator subtree in its own
 * binding. Only after all lookups succeed does it call the private constructor, so every public
 * field of a returned instance is non-null. A failed lookup ends in an exception naming the
 * missing ID, and the binding keeps no state beyond these final references.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.ImageButtonWithTitle;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.snackbar.FancySnackbar;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityGroupDetailBinding implements ViewBinding {
  /**
   * The top view of the tree, exposed only through getRoot; bind casts the passed view to
   * CoordinatorLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar accessActivityIndicator;

  @NonNull
  public final MaterialButton accessButton;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final View backButtonWhiteCircleView;

  /**
   * Unlike the other fields, this is a nested binding object built from the found subtree view, so
   * callers reach its inner views through it rather than through a plain View.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  @NonNull
  public final View cardShadowView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final BetterTextView descriptionTextView;

  @NonNull
  public final ImageButtonWithTitle editGroupButton;

  @NonNull
  public final FancySnackbar fancySnackbar;

  @NonNull
  public final ConstraintLayout groupTypeContainer;

  @NonNull
  public final AppCompatImageView groupTypeImageView;

  @NonNull
  public final BetterTextView groupTypeTextView;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final View imageHeightView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButtonWithTitle leaveGroupButton;

  @NonNull
  public final ImageButtonWithTitle muteOrUnmuteGroupButton;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView placeholderImageView;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final View shareButtonWhiteCircleView;

  @NonNull
  public final ImageButtonWithTitle shareGroupButton;

  @NonNull
  public final MaterialTextView sharePostTextView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCardView;

  /**
   * Private so that instances come only from bind, which checks each view before the call; the
   * constructor itself validates nothing and just copies the references into final fields.
   */
  private ActivityGroupDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar accessActivityIndicator,
      @NonNull MaterialButton accessButton, @NonNull ProgressBar activityIndicator,
      @NonNull View backButtonWhiteCircleView, @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull View cardShadowView, @NonNull ConstraintLayout cardView,
      @NonNull BetterTextView descriptionTextView, @NonNull ImageButtonWithTitle editGroupButton,
      @NonNull FancySnackbar fancySnackbar, @NonNull ConstraintLayout groupTypeContainer,
      @NonNull AppCompatImageView groupTypeImageView, @NonNull BetterTextView groupTypeTextView,
      @NonNull ConstraintLayout imageContainer, @NonNull View imageHeightView,
      @NonNull ImageView imageView, @NonNull ImageButtonWithTitle leaveGroupButton,
      @NonNull ImageButtonWithTitle muteOrUnmuteGroupButton,
      @NonNull BetterNestedScrollView nestedScrollView,
      @NonNull AppCompatImageView placeholderImageView, @NonNull BetterRecyclerView recyclerView,
      @NonNull View shareButtonWhiteCircleView, @NonNull ImageButtonWithTitle shareGroupButton,
      @NonNull MaterialTextView sharePostTextView, @NonNull View statusBarView,
      @NonNull MaterialTextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topCardView) {
    this.rootView = rootView;
    this.accessActivityIndicator = accessActivityIndicator;
    this.accessButton = accessButton;
    this.activityIndicator = activityIndicator;
    this.backButtonWhiteCircleView = backButtonWhiteCircleView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.cardShadowView = cardShadowView;
    this.cardView = cardView;
    this.descriptionTextView = descriptionTextView;
    this.editGroupButton = editGroupButton;
    this.fancySnackbar = fancySnackbar;
    this.groupTypeContainer = groupTypeContainer;
    this.groupTypeImageView = groupTypeImageView;
    this.groupTypeTextView = groupTypeTextView;
    this.imageContainer = imageContainer;
    this.imageHeightView = imageHeightView;
    this.imageView = imageView;
    this.leaveGroupButton = leaveGroupButton;
    this.muteOrUnmuteGroupButton = muteOrUnmuteGroupButton;
    this.nestedScrollView = nestedScrollView;
    this.placeholderImageView = placeholderImageView;
    this.recyclerView = recyclerView;
    this.shareButtonWhiteCircleView = shareButtonWhiteCircleView;
    this.shareGroupButton = shareGroupButton;
    this.sharePostTextView = sharePostTextView;
    this.statusBarView = statusBarView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.topCardView = topCardView;
  }

  /**
   * Returns the same CoordinatorLayout instance that was passed to bind or created by inflate,
   * typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout params from a parent and is not attached, so
   * the caller must add it to the screen itself.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but parent is still passed so the root's layout
   * params are built for that parent. When attachToParent is true the root is added explicitly, so
   * parent must then be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required ID throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view among the root's descendants in alphabetical order of field name,
   * storing the current ID in id before each lookup. A view found under the right ID but of the
   * wrong class throws a ClassCastException at its cast, not the missing-view error.
   */
  @NonNull
  public static ActivityGroupDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and identifies
    // which lookup failed.
    int id;
    // Any null lookup breaks out of this block to the error path below; reaching the return at its
    // end means every lookup succeeded.
    missingId: {
      id = R.id.accessActivityIndicator;
      ProgressBar accessActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (accessActivityIndicator == null) {
        break missingId;
      }

      id = R.id.accessButton;
      MaterialButton accessButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (accessButton == null) {
        break missingId;
      }

      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.backButtonWhiteCircleView;
      View backButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      // The found view is wrapped at once, before the remaining lookups, and the constructor
      // receives this wrapper rather than the raw view.
      ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);

      id = R.id.cardShadowView;
      View cardShadowView = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowView == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BetterTextView descriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.editGroupButton;
      ImageButtonWithTitle editGroupButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (editGroupButton == null) {
        break missingId;
      }

      id = R.id.fancySnackbar;
      FancySnackbar fancySnackbar = (FancySnackbar) ViewBindings.findChildViewById(rootView, id);
      if (fancySnackbar == null) {
        break missingId;
      }

      id = R.id.groupTypeContainer;
      ConstraintLayout groupTypeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupTypeContainer == null) {
        break missingId;
      }

      id = R.id.groupTypeImageView;
      AppCompatImageView groupTypeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupTypeImageView == null) {
        break missingId;
      }

      id = R.id.groupTypeTextView;
      BetterTextView groupTypeTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTypeTextView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageHeightView;
      View imageHeightView = ViewBindings.findChildViewById(rootView, id);
      if (imageHeightView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leaveGroupButton;
      ImageButtonWithTitle leaveGroupButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (leaveGroupButton == null) {
        break missingId;
      }

      id = R.id.muteOrUnmuteGroupButton;
      ImageButtonWithTitle muteOrUnmuteGroupButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (muteOrUnmuteGroupButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      AppCompatImageView placeholderImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareButtonWhiteCircleView;
      View shareButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.shareGroupButton;
      ImageButtonWithTitle shareGroupButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (shareGroupButton == null) {
        break missingId;
      }

      id = R.id.sharePostTextView;
      MaterialTextView sharePostTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharePostTextView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topCardView;
      ConstraintLayout topCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast of the root is unchecked, so
      // a root that is not a CoordinatorLayout throws here even after every child was found.
      return new ActivityGroupDetailBinding((CoordinatorLayout) rootView, accessActivityIndicator,
          accessButton, activityIndicator, backButtonWhiteCircleView,
          binding_blockingActivityIndicator, cardShadowView, cardView, descriptionTextView,
          editGroupButton, fancySnackbar, groupTypeContainer, groupTypeImageView, groupTypeTextView,
          imageContainer, imageHeightView, imageView, leaveGroupButton, muteOrUnmuteGroupButton,
          nestedScrollView, placeholderImageView, recyclerView, shareButtonWhiteCircleView,
          shareGroupButton, sharePostTextView, statusBarView, titleTextView, toolbar, topCardView);
    }
    // Trace: if both cardView and toolbar are absent, the block breaks at cardView first, id still
    // holds R.id.cardView, and getResourceName turns it into its full package:id/cardView form for
    // the message; toolbar's absence stays unreported until cardView exists.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block, and the message carries
    // only the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
