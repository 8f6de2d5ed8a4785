/*
 * Binds the activity_giving_history layout to six typed, non-null view fields plus its
 * ConstraintLayout root. Both inflate overloads produce the view tree and pass it to bind, which
 * finds each required child by ID, casts it, and hands all of them to the private constructor. If
 * any child is absent, bind throws instead of returning a partial binding. The empty-state
 * container, image and title are bound alongside the recycler and refresh layout, and this class
 * never changes their visibility.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityGivingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar givingHistoryActivityIndicator;

  @NonNull
  public final ConstraintLayout givingHistoryEmptyStateContainer;

  @NonNull
  public final AppCompatImageView givingHistoryEmptyStateImageView;

  @NonNull
  public final MaterialTextView givingHistoryEmptyStateTitleTextView;

  @NonNull
  public final BetterRecyclerView givingHistoryRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout givingHistorySwipeToRefreshLayout;

  private ActivityGivingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar givingHistoryActivityIndicator,
      @NonNull ConstraintLayout givingHistoryEmptyStateContainer,
      @NonNull AppCompatImageView givingHistoryEmptyStateImageView,
      @NonNull MaterialTextView givingHistoryEmptyStateTitleTextView,
      @NonNull BetterRecyclerView givingHistoryRecyclerView,
      @NonNull BetterSwipeToRefreshLayout givingHistorySwipeToRefreshLayout) {
    this.rootView = rootView;
    this.givingHistoryActivityIndicator = givingHistoryActivityIndicator;
    this.givingHistoryEmptyStateContainer = givingHistoryEmptyStateContainer;
    this.givingHistoryEmptyStateImageView = givingHistoryEmptyStateImageView;
    this.givingHistoryEmptyStateTitleTextView = givingHistoryEmptyStateTitleTextView;
    this.givingHistoryRecyclerView = givingHistoryRecyclerView;
    this.givingHistorySwipeToRefreshLayout = givingHistorySwipeToRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGivingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach, so the root's layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGivingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that LayoutInflater returns the inflated root, not the
    // parent; attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_giving_history, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGivingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the ID that was not found.
    // Lookups run in field order, so when several views are missing, the earliest one in this list
    // is reported.
    missingId: {
      id = R.id.giving_history_activity_indicator;
      // A child whose ID matches but whose class differs fails this cast with ClassCastException,
      // not with the missing-view exception.
      ProgressBar givingHistoryActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryActivityIndicator == null) {
        break missingId;
      }

      id = R.id.giving_history_empty_state_container;
      ConstraintLayout givingHistoryEmptyStateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.giving_history_empty_state_image_view;
      AppCompatImageView givingHistoryEmptyStateImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryEmptyStateImageView == null) {
        break missingId;
      }

      id = R.id.giving_history_empty_state_title_text_view;
      MaterialTextView givingHistoryEmptyStateTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryEmptyStateTitleTextView == null) {
        break missingId;
      }

      id = R.id.giving_history_recycler_view;
      BetterRecyclerView givingHistoryRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.giving_history_swipe_to_refresh_layout;
      BetterSwipeToRefreshLayout givingHistorySwipeToRefreshLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (givingHistorySwipeToRefreshLayout == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; the required children are searched beneath it,
      // so the root is never one of them.
      return new ActivityGivingHistoryBinding((ConstraintLayout) rootView,
          givingHistoryActivityIndicator, givingHistoryEmptyStateContainer,
          givingHistoryEmptyStateImageView, givingHistoryEmptyStateTitleTextView,
          givingHistoryRecyclerView, givingHistorySwipeToRefreshLayout);
    }
    // Reached only through a break; the resource name carries the entry of the missing ID, such as
    // giving_history_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
