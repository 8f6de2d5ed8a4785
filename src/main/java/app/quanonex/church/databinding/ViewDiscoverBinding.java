/*
 * Gives typed access to twelve views of the view_discover layout. Three have specific types
 * (AppBarLayout, BetterRecyclerView, BetterSwipeToRefreshLayout) and the rest are plain View. Both
 * inflate overloads pass the inflated root to bind, which looks up every id in a fixed order. It
 * throws NullPointerException naming the first id it cannot find, and otherwise builds the binding
 * through the private constructor. Only final view references are stored.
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
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for R.layout.view_discover.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewDiscoverBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; via inflate this is the layout root, not the parent passed
   * in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityIndicator;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View createGroupCardView;

  @NonNull
  public final View profileButton;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View shareButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final BetterSwipeToRefreshLayout swipeToRefreshPostsLayout;

  /**
   * This field is typed as View here, so its lookup can only fail by being absent, not by class.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final View unapprovedView;

  @NonNull
  public final View zeroGroupsMessageTextView;

  /**
   * The constructor is private, so only bind can build an instance, and only after every one of
   * the twelve lookups has succeeded.
   */
  private ViewDiscoverBinding(@NonNull View rootView, @NonNull View activityIndicator,
      @NonNull AppBarLayout appBarLayout, @NonNull View createGroupCardView,
      @NonNull View profileButton, @NonNull BetterRecyclerView recyclerView,
      @NonNull View searchButton, @NonNull View shareButton, @NonNull View statusBarView,
      @NonNull BetterSwipeToRefreshLayout swipeToRefreshPostsLayout, @NonNull View toolbar,
      @NonNull View unapprovedView, @NonNull View zeroGroupsMessageTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.createGroupCardView = createGroupCardView;
    this.profileButton = profileButton;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.statusBarView = statusBarView;
    this.swipeToRefreshPostsLayout = swipeToRefreshPostsLayout;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.zeroGroupsMessageTextView = zeroGroupsMessageTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater ignores the root element's layout_ attributes; the
    // container that adds the view later supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_discover, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block to the throw; the return at its end is reached
    // only when all twelve views were found.
    missingId: {
      id = R.id.activityIndicator;
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // The result is cast to AppBarLayout on assignment, so a view with this id of another class
      // throws ClassCastException rather than the missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createGroupCardView;
      View createGroupCardView = ViewBindings.findChildViewById(rootView, id);
      if (createGroupCardView == null) {
        break missingId;
      }

      id = R.id.profileButton;
      View profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      View shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshPostsLayout;
      // The same cast rule applies as for the app bar: any view under this id that is not a
      // BetterSwipeToRefreshLayout gives ClassCastException.
      BetterSwipeToRefreshLayout swipeToRefreshPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshPostsLayout == null) {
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

      // Checks run in this order, so if both unapprovedView and this view are missing, only
      // unapprovedView is reported, since its check breaks first.
      id = R.id.zeroGroupsMessageTextView;
      View zeroGroupsMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroGroupsMessageTextView == null) {
        break missingId;
      }

      return new ViewDiscoverBinding(rootView, activityIndicator, appBarLayout, createGroupCardView,
          profileButton, recyclerView, searchButton, shareButton, statusBarView,
          swipeToRefreshPostsLayout, toolbar, unapprovedView, zeroGroupsMessageTextView);
    }
    // id still holds the failed lookup's id, which getResourceName renders in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
