/*
 * Binds the views of the activity_feed_detail layout to typed, non-null fields so callers can
 * reach them without repeated lookups. Both inflate overloads produce the view tree and hand it to
 * bind. bind looks up twelve child views by ID, casts each to its declared widget type, and passes
 * them with the CoordinatorLayout root to the private constructor. A binding exists only when
 * every required view was found; otherwise bind throws before any object is built, so the fields
 * never need null checks.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityFeedDetailBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout so getRoot needs no cast; bind casts the view it
   * receives, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final View backButtonWhiteCircleView;

  @NonNull
  public final View cardShadowView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final BetterTextView descriptionTextView;

  @NonNull
  public final View imageHeightView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCardView;

  private ActivityFeedDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull View backButtonWhiteCircleView,
      @NonNull View cardShadowView, @NonNull ConstraintLayout cardView,
      @NonNull BetterTextView descriptionTextView, @NonNull View imageHeightView,
      @NonNull ImageView imageView, @NonNull BetterNestedScrollView nestedScrollView,
      @NonNull View statusBarView, @NonNull MaterialTextView titleTextView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topCardView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.backButtonWhiteCircleView = backButtonWhiteCircleView;
    this.cardShadowView = cardShadowView;
    this.cardView = cardView;
    this.descriptionTextView = descriptionTextView;
    this.imageHeightView = imageHeightView;
    this.imageView = imageView;
    this.nestedScrollView = nestedScrollView;
    this.statusBarView = statusBarView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes have no container to build layout
   * params from.
   */
  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. LayoutInflater would otherwise return the
    // parent instead of the inflated root, and bind needs the root itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so it must be non-null whenever attachToParent is true;
      // null with true ends in a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block works as a forward jump: any failed lookup breaks to the error path
    // below, and only a run where all twelve lookups succeed reaches the return. Because id is set
    // before each search, after a break it names the first view missing in field order.
    missingId: {
      id = R.id.activity_indicator;
      // findChildViewById searches the root's descendants, not the root itself. A view under this
      // ID but of another class makes the cast throw ClassCastException rather than take the
      // missing-view path.
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.back_button_white_circle_view;
      View backButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.card_shadow_view;
      View cardShadowView = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowView == null) {
        break missingId;
      }

      id = R.id.card_view;
      ConstraintLayout cardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      BetterTextView descriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.image_height_view;
      View imageHeightView = ViewBindings.findChildViewById(rootView, id);
      if (imageHeightView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_card_view;
      ConstraintLayout topCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      return new ActivityFeedDetailBinding((CoordinatorLayout) rootView, activityIndicator,
          backButtonWhiteCircleView, cardShadowView, cardView, descriptionTextView,
          imageHeightView, imageView, nestedScrollView, statusBarView, titleTextView, toolbar,
          topCardView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a failed toolbar
    // lookup is reported with a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
