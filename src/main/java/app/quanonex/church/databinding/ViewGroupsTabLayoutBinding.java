package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

/**
 * Binding for R.layout.view_groups_tab_layout.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewGroupsTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View groupsTabLayoutIndicator;

  @NonNull
  public final BetterRecyclerView groupsTabLayoutRecyclerView;

  private ViewGroupsTabLayoutBinding(@NonNull View rootView, @NonNull View groupsTabLayoutIndicator,
      @NonNull BetterRecyclerView groupsTabLayoutRecyclerView) {
    this.rootView = rootView;
    this.groupsTabLayoutIndicator = groupsTabLayoutIndicator;
    this.groupsTabLayoutRecyclerView = groupsTabLayoutRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_groups_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupsTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupsTabLayoutIndicator;
      View groupsTabLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupsTabLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.groupsTabLayoutRecyclerView;
      BetterRecyclerView groupsTabLayoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupsTabLayoutRecyclerView == null) {
        break missingId;
      }

      return new ViewGroupsTabLayoutBinding(rootView, groupsTabLayoutIndicator,
          groupsTabLayoutRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
