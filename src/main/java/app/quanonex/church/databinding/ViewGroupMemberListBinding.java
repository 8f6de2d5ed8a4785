package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SearchView;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;

/**
 * Binding for R.layout.view_group_member_list.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ApprovedUserRecyclerView groupMemberListRecyclerView;

  @NonNull
  public final View nobodyFoundTextView;

  @NonNull
  public final SearchView searchView;

  private ViewGroupMemberListBinding(@NonNull View rootView,
      @NonNull ApprovedUserRecyclerView groupMemberListRecyclerView,
      @NonNull View nobodyFoundTextView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.groupMemberListRecyclerView = groupMemberListRecyclerView;
    this.nobodyFoundTextView = nobodyFoundTextView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupMemberListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupMemberListRecyclerView;
      ApprovedUserRecyclerView groupMemberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.nobodyFoundTextView;
      View nobodyFoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (nobodyFoundTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new ViewGroupMemberListBinding(rootView, groupMemberListRecyclerView,
          nobodyFoundTextView, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
