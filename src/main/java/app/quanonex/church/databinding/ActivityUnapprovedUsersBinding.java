/*
 * Binds the unapproved-users layout, rooted at a CoordinatorLayout, to three typed children: an
 * empty-state container, a custom recycler view and a custom swipe-to-refresh layout. inflate
 * builds the tree from R.layout.activity_unapproved_users and delegates to bind. bind finds each
 * child by id in order and either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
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
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;
import app.quanonex.church.user.unapprovedusers.UnapprovedUserRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityUnapprovedUsersBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout. getRoot returns this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout unapprovedUsersEmptyStateContainer;

  @NonNull
  public final UnapprovedUserRecyclerView unapprovedUsersRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout unapprovedUsersSwipeToRefreshLayout;

  private ActivityUnapprovedUsersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout unapprovedUsersEmptyStateContainer,
      @NonNull UnapprovedUserRecyclerView unapprovedUsersRecyclerView,
      @NonNull BetterSwipeToRefreshLayout unapprovedUsersSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.unapprovedUsersEmptyStateContainer = unapprovedUsersEmptyStateContainer;
    this.unapprovedUsersRecyclerView = unapprovedUsersRecyclerView;
    this.unapprovedUsersSwipeToRefreshLayout = unapprovedUsersSwipeToRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnapprovedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnapprovedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_unapproved_users, parent, false);
    // Here parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnapprovedUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it pointing at the view that was not
      // found. The empty-state container is checked first and wins when several views are missing.
      id = R.id.unapprovedUsersEmptyStateContainer;
      LinearLayout unapprovedUsersEmptyStateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUsersEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.unapprovedUsersRecyclerView;
      UnapprovedUserRecyclerView unapprovedUsersRecyclerView = (UnapprovedUserRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUsersRecyclerView == null) {
        break missingId;
      }

      id = R.id.unapprovedUsersSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout unapprovedUsersSwipeToRefreshLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUsersSwipeToRefreshLayout == null) {
        break missingId;
      }

      // This line is reached only when all three lookups found views of the cast types.
      return new ActivityUnapprovedUsersBinding((CoordinatorLayout) rootView,
          unapprovedUsersEmptyStateContainer, unapprovedUsersRecyclerView,
          unapprovedUsersSwipeToRefreshLayout);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
