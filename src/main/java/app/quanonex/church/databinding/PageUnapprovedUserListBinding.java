/*
 * Holds typed references to the views of the page_unapproved_user_list layout, so callers do not
 * repeat id lookups. Both inflate methods build the view tree and pass its root to bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind looks up each required child by
 * id, casts it, and hands all of them to the private constructor. If a child is absent, bind
 * throws a NullPointerException naming the first missing id, so a binding never holds a null
 * field.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;
import app.quanonex.church.user.unapprovedusers.UnapprovedUserRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class PageUnapprovedUserListBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind passes the same object for
   * unapprovedPageContentConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout unapprovedPageContentConstraintLayout;

  @NonNull
  public final LinearLayout unapprovedUserListPageEmptyStateContainer;

  @NonNull
  public final View unapprovedUserListPageFakeToolbarForElevation;

  @NonNull
  public final UnapprovedUserRecyclerView unapprovedUserListPageRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout unapprovedUserListPageSwipeToRefreshLayout;

  /**
   * Private, so instances come only from bind, which has null-checked every argument.
   */
  private PageUnapprovedUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout unapprovedPageContentConstraintLayout,
      @NonNull LinearLayout unapprovedUserListPageEmptyStateContainer,
      @NonNull View unapprovedUserListPageFakeToolbarForElevation,
      @NonNull UnapprovedUserRecyclerView unapprovedUserListPageRecyclerView,
      @NonNull BetterSwipeToRefreshLayout unapprovedUserListPageSwipeToRefreshLayout) {
    this.rootView = rootView;
    this.unapprovedPageContentConstraintLayout = unapprovedPageContentConstraintLayout;
    this.unapprovedUserListPageEmptyStateContainer = unapprovedUserListPageEmptyStateContainer;
    this.unapprovedUserListPageFakeToolbarForElevation = unapprovedUserListPageFakeToolbarForElevation;
    this.unapprovedUserListPageRecyclerView = unapprovedUserListPageRecyclerView;
    this.unapprovedUserListPageSwipeToRefreshLayout = unapprovedUserListPageSwipeToRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUnapprovedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUnapprovedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching is done explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_unapproved_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageUnapprovedUserListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. The code after the
    // block therefore runs only when a view is missing, with id still holding the id that failed.
    missingId: {
      // The root itself is the content layout, so it is cast rather than searched for. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout unapprovedPageContentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.unapprovedUserListPageEmptyStateContainer;
      // The cast follows the lookup. A view with this id but another class therefore fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout unapprovedUserListPageEmptyStateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUserListPageEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.unapprovedUserListPageFakeToolbarForElevation;
      View unapprovedUserListPageFakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUserListPageFakeToolbarForElevation == null) {
        break missingId;
      }

      id = R.id.unapprovedUserListPageRecyclerView;
      UnapprovedUserRecyclerView unapprovedUserListPageRecyclerView = (UnapprovedUserRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUserListPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.unapprovedUserListPageSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout unapprovedUserListPageSwipeToRefreshLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedUserListPageSwipeToRefreshLayout == null) {
        break missingId;
      }

      return new PageUnapprovedUserListBinding((ConstraintLayout) rootView,
          unapprovedPageContentConstraintLayout, unapprovedUserListPageEmptyStateContainer,
          unapprovedUserListPageFakeToolbarForElevation, unapprovedUserListPageRecyclerView,
          unapprovedUserListPageSwipeToRefreshLayout);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/unapprovedUserListPageRecyclerView, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
