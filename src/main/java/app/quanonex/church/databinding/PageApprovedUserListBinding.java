/*
 * Gives callers typed final references to the three required children of one page layout, so code
 * uses fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves
 * each child against the layout root. bind builds an instance only when all three are found and
 * otherwise throws before any binding exists. An instance keeps nothing but the root and those
 * views, and getRoot returns that same root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;

/**
 * Binding for R.layout.page_approved_user_list.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PageApprovedUserListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ApprovedUserRecyclerView approvedUserListPageRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout approvedUserListPageSwipeToRefreshLayout;

  @NonNull
  public final View fakeToolbarForElevation;

  /**
   * Private, so each instance comes from bind with every argument already checked for null;
   * rootView and fakeToolbarForElevation share the View type, so swapping them would still
   * compile.
   */
  private PageApprovedUserListBinding(@NonNull View rootView,
      @NonNull ApprovedUserRecyclerView approvedUserListPageRecyclerView,
      @NonNull BetterSwipeToRefreshLayout approvedUserListPageSwipeToRefreshLayout,
      @NonNull View fakeToolbarForElevation) {
    this.rootView = rootView;
    this.approvedUserListPageRecyclerView = approvedUserListPageRecyclerView;
    this.approvedUserListPageSwipeToRefreshLayout = approvedUserListPageSwipeToRefreshLayout;
    this.fakeToolbarForElevation = fakeToolbarForElevation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageApprovedUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageApprovedUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_approved_user_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers asking
    // to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageApprovedUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.approvedUserListPageRecyclerView;
      // findChildViewById is generic, so this assignment casts: a view under this id that is not
      // an ApprovedUserRecyclerView throws ClassCastException here instead of the missing-view
      // error below.
      ApprovedUserRecyclerView approvedUserListPageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (approvedUserListPageRecyclerView == null) {
        break missingId;
      }

      id = R.id.approvedUserListPageSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout approvedUserListPageSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvedUserListPageSwipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.fakeToolbarForElevation;
      View fakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbarForElevation == null) {
        break missingId;
      }

      return new PageApprovedUserListBinding(rootView, approvedUserListPageRecyclerView,
          approvedUserListPageSwipeToRefreshLayout, fakeToolbarForElevation);
    }
    // Reached only through a break, since the block ends in a return. Example: if the recycler
    // view is found but no view carries approvedUserListPageSwipeToRefreshLayout, id still holds
    // that id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
