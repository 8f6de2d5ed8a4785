/*
 * Binds the user-detail layout to typed fields, including a nested binding for an included
 * blocking activity indicator. inflate builds the tree from R.layout.activity_user_detail and
 * passes it to bind. bind resolves each child by id in order, binds the included indicator through
 * ViewBlockingActivityIndicatorBinding.bind, and reuses the root itself as contentCoordinator. A
 * missing child makes bind throw a NullPointerException naming the id it could not find; the
 * nested bind may throw on its own.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterViewPager;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backButtonWhiteCircleView;

  /**
   * This field holds a nested binding, not a View. Its own fields give access to the children of
   * the included indicator layout.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  /**
   * This field is not found by id, so it can never cause a missing-view failure. It refers to the
   * same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final AppCompatImageView leftArrowImageView;

  @NonNull
  public final View moreButtonWhiteCircleView;

  @NonNull
  public final AppCompatImageView rightArrowImageView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BetterViewPager viewPager;

  private ActivityUserDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backButtonWhiteCircleView,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull AppCompatImageView leftArrowImageView,
      @NonNull View moreButtonWhiteCircleView, @NonNull AppCompatImageView rightArrowImageView,
      @NonNull View statusBarView, @NonNull Toolbar toolbar, @NonNull BetterViewPager viewPager) {
    this.rootView = rootView;
    this.backButtonWhiteCircleView = backButtonWhiteCircleView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.contentCoordinator = contentCoordinator;
    this.leftArrowImageView = leftArrowImageView;
    this.moreButtonWhiteCircleView = moreButtonWhiteCircleView;
    this.rightArrowImageView = rightArrowImageView;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root. Attaching, if requested, is done
    // explicitly below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButtonWhiteCircleView;
      View backButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.blockingActivityIndicator;
      // First the include's root view is found under this id. Only if it exists is it handed to
      // the nested bind, which checks the include's own children and can throw its own exception.
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);

      // The root view itself serves as the content coordinator.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      // The lookups resume after contentCoordinator, which needed no check. id is set again before
      // each lookup, so a later failure is reported under its own id.
      id = R.id.leftArrowImageView;
      AppCompatImageView leftArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImageView == null) {
        break missingId;
      }

      id = R.id.moreButtonWhiteCircleView;
      View moreButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      AppCompatImageView rightArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This layout uses R.id.toolbar, and the cast expects the androidx Toolbar type, not
      // MaterialToolbar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BetterViewPager viewPager = (BetterViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups succeeded. contentCoordinator and the first argument are the same object, so
      // getRoot and contentCoordinator always return the same view.
      return new ActivityUserDetailBinding((CoordinatorLayout) rootView, backButtonWhiteCircleView,
          binding_blockingActivityIndicator, contentCoordinator, leftArrowImageView,
          moreButtonWhiteCircleView, rightArrowImageView, statusBarView, toolbar, viewPager);
    }
    // Only a break from the block reaches this line. A failure inside the nested bind throws from
    // there instead and never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
