/*
 * Binds the activity_group_access_requests layout: a CoordinatorLayout root with an empty-state
 * LinearLayout, a BetterRecyclerView and a BetterSwipeToRefreshLayout as required descendants. The
 * inflate overloads produce the tree and delegate to bind. bind resolves the three views by ID in
 * field order and constructs the binding only when all are present; otherwise it throws with the
 * name of the first missing view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityGroupAccessRequestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout groupAccessRequestsEmptyStateContainer;

  @NonNull
  public final BetterRecyclerView groupAccessRequestsRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout groupAccessRequestsSwipeToRefreshLayout;

  private ActivityGroupAccessRequestsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout groupAccessRequestsEmptyStateContainer,
      @NonNull BetterRecyclerView groupAccessRequestsRecyclerView,
      @NonNull BetterSwipeToRefreshLayout groupAccessRequestsSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.groupAccessRequestsEmptyStateContainer = groupAccessRequestsEmptyStateContainer;
    this.groupAccessRequestsRecyclerView = groupAccessRequestsRecyclerView;
    this.groupAccessRequestsSwipeToRefreshLayout = groupAccessRequestsSwipeToRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAccessRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no container to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAccessRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never allowed to attach, so root is always the inflated CoordinatorLayout
    // that bind expects; the optional attach happens next.
    View root = inflater.inflate(R.layout.activity_group_access_requests, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAccessRequestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_access_requests_empty_state_container;
      // The cast assumes the view under this ID is a LinearLayout; any other class throws
      // ClassCastException instead of reaching the missing-view path.
      LinearLayout groupAccessRequestsEmptyStateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestsEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.group_access_requests_recycler_view;
      BetterRecyclerView groupAccessRequestsRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.group_access_requests_swipe_to_refresh_layout;
      BetterSwipeToRefreshLayout groupAccessRequestsSwipeToRefreshLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestsSwipeToRefreshLayout == null) {
        break missingId;
      }

      // Casting the root ties this binding to a layout whose outermost element is a
      // CoordinatorLayout.
      return new ActivityGroupAccessRequestsBinding((CoordinatorLayout) rootView,
          groupAccessRequestsEmptyStateContainer, groupAccessRequestsRecyclerView,
          groupAccessRequestsSwipeToRefreshLayout);
    }
    // Only reached by a break, while id still holds the ID that failed. For example, a missing
    // refresh layout is reported by its group_access_requests_swipe_to_refresh_layout resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
