/*
 * Exposes the fourteen views of the user list layout, among them an app bar, a tab layout, a view
 * pager, a search view and several text and indicator views. The inflate overloads create the tree
 * and pass its root to bind, which finds each id in the order the fields are declared, casting
 * each result to its field's type, and only then builds the binding through the private
 * constructor. A missing id ends bind with a NullPointerException naming it; a view of the wrong
 * type ends it with a ClassCastException.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.EasyViewPager;
import app.quanonex.church.common.ui.SearchView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.view_user_list.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewUserListBinding implements ViewBinding {
  /**
   * The view handed to bind, kept unchanged and returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityIndicator;

  /**
   * The view under this id must be a material AppBarLayout or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView numberOfUsersTextView;

  @NonNull
  public final View profileButton;

  @NonNull
  public final View searchButton;

  /**
   * SearchView here is the app's own class from common.ui, not the platform widget; the import
   * decides which type the cast in bind checks.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed plain View, so any widget may carry this id and callers get no toolbar-specific methods
   * through this field.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View unapprovedView;

  @NonNull
  public final View userListTitlesContainer;

  /**
   * The view under R.id.viewPager must be an EasyViewPager or a subclass.
   */
  @NonNull
  public final EasyViewPager viewPager;

  @NonNull
  public final TextView zeroUsersTextView;

  /**
   * Private; bind passes the found views here in declaration order, so adding a field means
   * changing this signature and that call together.
   */
  private ViewUserListBinding(@NonNull View rootView, @NonNull View activityIndicator,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView numberOfUsersTextView,
      @NonNull View profileButton, @NonNull View searchButton, @NonNull SearchView searchView,
      @NonNull View statusBarView, @NonNull TabLayout tabLayout, @NonNull TextView titleTextView,
      @NonNull View toolbar, @NonNull View unapprovedView, @NonNull View userListTitlesContainer,
      @NonNull EasyViewPager viewPager, @NonNull TextView zeroUsersTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.numberOfUsersTextView = numberOfUsersTextView;
    this.profileButton = profileButton;
    this.searchButton = searchButton;
    this.searchView = searchView;
    this.statusBarView = statusBarView;
    this.tabLayout = tabLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.userListTitlesContainer = userListTitlesContainer;
    this.viewPager = viewPager;
    this.zeroUsersTextView = zeroUsersTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to take layout parameters from and the tree stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_user_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activityIndicator;
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.numberOfUsersTextView;
      TextView numberOfUsersTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfUsersTextView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      View profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Both searchButton and searchView are required; a layout holding only one of them fails
      // bind.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unapprovedView;
      View unapprovedView = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedView == null) {
        break missingId;
      }

      id = R.id.userListTitlesContainer;
      View userListTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (userListTitlesContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      EasyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: a layout missing only zeroUsersTextView passes thirteen lookups and breaks here,
      // so every view already found is discarded.
      id = R.id.zeroUsersTextView;
      TextView zeroUsersTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroUsersTextView == null) {
        break missingId;
      }

      return new ViewUserListBinding(rootView, activityIndicator, appBarLayout,
          numberOfUsersTextView, profileButton, searchButton, searchView, statusBarView, tabLayout,
          titleTextView, toolbar, unapprovedView, userListTitlesContainer, viewPager,
          zeroUsersTextView);
    }
    // The name is resolved through the root's Resources, so the message reports the id's full
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
