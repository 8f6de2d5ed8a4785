/*
 * Wraps the row_search_my_and_discover_groups layout, exposing two plain container Views and two
 * LinearLayouts as final fields. The static inflate overloads build the view tree and pass its
 * root to bind. bind resolves the four ids in field order and either builds the binding or throws
 * a NullPointerException naming the first id not found beneath the root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.row_search_my_and_discover_groups.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowSearchMyAndDiscoverGroupsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View discoverGroupsContainerView;

  /**
   * Typed as LinearLayout, so bind throws ClassCastException if the layout puts another view class
   * under this id.
   */
  @NonNull
  public final LinearLayout discoverGroupsLinearLayout;

  @NonNull
  public final View myGroupsContainerView;

  @NonNull
  public final LinearLayout myGroupsLinearLayout;

  private RowSearchMyAndDiscoverGroupsBinding(@NonNull View rootView,
      @NonNull View discoverGroupsContainerView, @NonNull LinearLayout discoverGroupsLinearLayout,
      @NonNull View myGroupsContainerView, @NonNull LinearLayout myGroupsLinearLayout) {
    this.rootView = rootView;
    this.discoverGroupsContainerView = discoverGroupsContainerView;
    this.discoverGroupsLinearLayout = discoverGroupsLinearLayout;
    this.myGroupsContainerView = myGroupsContainerView;
    this.myGroupsLinearLayout = myGroupsLinearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchMyAndDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchMyAndDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_search_my_and_discover_groups, parent, false);
    // The row is added before bind runs, so a missing id throws after the row is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchMyAndDiscoverGroupsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed and skips every lookup after it. Only one
    // missing id is ever reported, even when several are absent.
    missingId: {
      id = R.id.discoverGroupsContainerView;
      View discoverGroupsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsContainerView == null) {
        break missingId;
      }

      id = R.id.discoverGroupsLinearLayout;
      LinearLayout discoverGroupsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverGroupsLinearLayout == null) {
        break missingId;
      }

      id = R.id.myGroupsContainerView;
      View myGroupsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (myGroupsContainerView == null) {
        break missingId;
      }

      id = R.id.myGroupsLinearLayout;
      LinearLayout myGroupsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGroupsLinearLayout == null) {
        break missingId;
      }

      return new RowSearchMyAndDiscoverGroupsBinding(rootView, discoverGroupsContainerView,
          discoverGroupsLinearLayout, myGroupsContainerView, myGroupsLinearLayout);
    }
    // Example: if only myGroupsLinearLayout is missing, the first three lookups pass, id holds
    // R.id.myGroupsLinearLayout, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
