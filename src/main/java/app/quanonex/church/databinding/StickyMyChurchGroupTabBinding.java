/*
 * Gives typed access to a tab layout. It holds an image, its placeholder and a FrameLayout around
 * them, an indicator view, a badge view and a title text. Inflate creates the layout and hands the
 * root to bind. Bind finds all six children by id before building the binding. The first id found
 * missing ends the lookups with a NullPointerException naming it. The root is kept only in
 * rootView, reachable through getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.donkey.BadgeView;

import androidx.viewbinding.ViewBindings;

public final class StickyMyChurchGroupTabBinding implements ViewBinding {
  /**
   * No public field refers to the root; getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView stickyMyChurchGroupImageView;

  /**
   * FrameLayout found by id; a different layout class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout stickyMyChurchGroupImageViewContainer;

  @NonNull
  public final AppCompatImageView stickyMyChurchGroupImageViewPlaceHolder;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View stickyMyChurchGroupIndicatorView;

  /**
   * Must be a BadgeView or subclass; any other view under this id throws ClassCastException rather
   * than taking the missing-id path.
   */
  @NonNull
  public final BadgeView stickyMyChurchGroupItemBadgeView;

  @NonNull
  public final TextView stickyMyChurchGroupTitleTextView;

  private StickyMyChurchGroupTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stickyMyChurchGroupImageView,
      @NonNull FrameLayout stickyMyChurchGroupImageViewContainer,
      @NonNull AppCompatImageView stickyMyChurchGroupImageViewPlaceHolder,
      @NonNull View stickyMyChurchGroupIndicatorView,
      @NonNull BadgeView stickyMyChurchGroupItemBadgeView,
      @NonNull TextView stickyMyChurchGroupTitleTextView) {
    this.rootView = rootView;
    this.stickyMyChurchGroupImageView = stickyMyChurchGroupImageView;
    this.stickyMyChurchGroupImageViewContainer = stickyMyChurchGroupImageViewContainer;
    this.stickyMyChurchGroupImageViewPlaceHolder = stickyMyChurchGroupImageViewPlaceHolder;
    this.stickyMyChurchGroupIndicatorView = stickyMyChurchGroupIndicatorView;
    this.stickyMyChurchGroupItemBadgeView = stickyMyChurchGroupItemBadgeView;
    this.stickyMyChurchGroupTitleTextView = stickyMyChurchGroupTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyMyChurchGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyMyChurchGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. attachToParent true requires a non-null parent, since addView
    // is called on it below.
    View root = inflater.inflate(R.layout.sticky_my_church_group_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyMyChurchGroupTabBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the image view's id is
      // reported first.
      id = R.id.stickyMyChurchGroupImageView;
      AppCompatImageView stickyMyChurchGroupImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupImageView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupImageViewContainer;
      FrameLayout stickyMyChurchGroupImageViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupImageViewContainer == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupImageViewPlaceHolder;
      AppCompatImageView stickyMyChurchGroupImageViewPlaceHolder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupImageViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupIndicatorView;
      View stickyMyChurchGroupIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupIndicatorView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupItemBadgeView;
      BadgeView stickyMyChurchGroupItemBadgeView = (BadgeView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupItemBadgeView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupTitleTextView;
      TextView stickyMyChurchGroupTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupTitleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed. A root of the wrong type is
      // detected last, with ClassCastException.
      return new StickyMyChurchGroupTabBinding((ConstraintLayout) rootView,
          stickyMyChurchGroupImageView, stickyMyChurchGroupImageViewContainer,
          stickyMyChurchGroupImageViewPlaceHolder, stickyMyChurchGroupIndicatorView,
          stickyMyChurchGroupItemBadgeView, stickyMyChurchGroupTitleTextView);
    }
    // Names the id whose lookup returned null; no later ids were checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
