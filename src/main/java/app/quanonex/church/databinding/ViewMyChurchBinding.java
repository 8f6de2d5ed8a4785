/*
 * Holds direct references to the twenty-two views of the view_my_church layout, so callers can
 * reach them without their own id lookups. Both inflate overloads end in bind, which finds each
 * view under a given root, and only bind calls the private constructor, so every instance has all
 * its fields filled. All fields are final and set once, and the binding keeps no other state. If a
 * lookup finds nothing, bind stops with a NullPointerException naming the missing id, so a layout
 * that drops or renames one of these ids fails as soon as it is bound.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterViewPager;
import app.quanonex.church.common.ui.LikeSelectorView;
import app.quanonex.church.main.grouptabslayout.GroupsTabLayout;
import app.quanonex.church.main.grouptabslayout.StickyMyChurchGroupTabView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for R.layout.view_my_church.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewMyChurchBinding implements ViewBinding {
  /**
   * The view that bind was called with and that getRoot returns; after inflate it is the layout's
   * own root, never the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityIndicator;

  /**
   * Typed as the Material AppBarLayout, so bind casts the found view to that class; a view of
   * another class under this id gives a ClassCastException in bind rather than the missing-view
   * message.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View createGroupButton;

  @NonNull
  public final View createPostButton;

  @NonNull
  public final View createPostWithMediaButton;

  @NonNull
  public final View createPostWithPdfButton;

  @NonNull
  public final View groupsAndButtonsContainer;

  /**
   * Like every field typed narrower than View, this one is cast when bind assigns it, so the view
   * under this id in the layout must stay a GroupsTabLayout or a subclass of it.
   */
  @NonNull
  public final GroupsTabLayout groupsTabLayout;

  @NonNull
  public final LikeSelectorView likeSelectorView;

  @NonNull
  public final View myChurchButtonsContainer;

  /**
   * Typed as ImageButton, so the view under R.id.notificationCenterButton must be an ImageButton
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ImageButton notificationCenterButton;

  @NonNull
  public final View profileButton;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View statusBarView;

  /**
   * Held as a StickyMyChurchGroupTabView under the id stickyMyChurchGroupItemView; the field name
   * follows the id, not the class.
   */
  @NonNull
  public final StickyMyChurchGroupTabView stickyMyChurchGroupItemView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View titlesContainer;

  @NonNull
  public final View toolbar;

  @NonNull
  public final View unapprovedView;

  @NonNull
  public final View unreadNotificationsBadgeView;

  /**
   * The last lookup in bind, so if it is absent, that is reported only when all the other
   * twenty-one views were found.
   */
  @NonNull
  public final BetterViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it for
   * null. The parameters follow the lookup order in bind, which is ascending order of id name, so
   * a new view needs a field, a parameter, an assignment and a lookup placed consistently.
   */
  private ViewMyChurchBinding(@NonNull View rootView, @NonNull View activityIndicator,
      @NonNull AppBarLayout appBarLayout, @NonNull View createGroupButton,
      @NonNull View createPostButton, @NonNull View createPostWithMediaButton,
      @NonNull View createPostWithPdfButton, @NonNull View groupsAndButtonsContainer,
      @NonNull GroupsTabLayout groupsTabLayout, @NonNull LikeSelectorView likeSelectorView,
      @NonNull View myChurchButtonsContainer, @NonNull ImageButton notificationCenterButton,
      @NonNull View profileButton, @NonNull View searchButton, @NonNull View statusBarView,
      @NonNull StickyMyChurchGroupTabView stickyMyChurchGroupItemView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull View titlesContainer, @NonNull View toolbar, @NonNull View unapprovedView,
      @NonNull View unreadNotificationsBadgeView, @NonNull BetterViewPager viewPager) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.createGroupButton = createGroupButton;
    this.createPostButton = createPostButton;
    this.createPostWithMediaButton = createPostWithMediaButton;
    this.createPostWithPdfButton = createPostWithPdfButton;
    this.groupsAndButtonsContainer = groupsAndButtonsContainer;
    this.groupsTabLayout = groupsTabLayout;
    this.likeSelectorView = likeSelectorView;
    this.myChurchButtonsContainer = myChurchButtonsContainer;
    this.notificationCenterButton = notificationCenterButton;
    this.profileButton = profileButton;
    this.searchButton = searchButton;
    this.statusBarView = statusBarView;
    this.stickyMyChurchGroupItemView = stickyMyChurchGroupItemView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titlesContainer = titlesContainer;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.unreadNotificationsBadgeView = unreadNotificationsBadgeView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root on every call; nothing is inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static ViewMyChurchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and stays
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyChurchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_my_church, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and unattached paths bind the same inflated root, so getRoot returns it either
    // way.
    return bind(root);
  }

  @NonNull
  public static ViewMyChurchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block either returns a finished binding from inside or is left by a break.
    // Reaching the code after it therefore always means that a lookup returned null, and id still
    // holds that lookup's id.
    missingId: {
      id = R.id.activityIndicator;
      // ViewBindings.findChildViewById looks among the descendants of rootView and returns null
      // when none of them carries the id.
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createGroupButton;
      View createGroupButton = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout has no createGroupButton, the two lookups above succeed and id
      // is left at R.id.createGroupButton. The break then skips every later lookup, so only that
      // one id is reported even if more views are missing.
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.createPostButton;
      View createPostButton = ViewBindings.findChildViewById(rootView, id);
      if (createPostButton == null) {
        break missingId;
      }

      id = R.id.createPostWithMediaButton;
      View createPostWithMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (createPostWithMediaButton == null) {
        break missingId;
      }

      id = R.id.createPostWithPdfButton;
      View createPostWithPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (createPostWithPdfButton == null) {
        break missingId;
      }

      id = R.id.groupsAndButtonsContainer;
      View groupsAndButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupsAndButtonsContainer == null) {
        break missingId;
      }

      id = R.id.groupsTabLayout;
      GroupsTabLayout groupsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsTabLayout == null) {
        break missingId;
      }

      id = R.id.likeSelectorView;
      LikeSelectorView likeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorView == null) {
        break missingId;
      }

      id = R.id.myChurchButtonsContainer;
      View myChurchButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myChurchButtonsContainer == null) {
        break missingId;
      }

      id = R.id.notificationCenterButton;
      ImageButton notificationCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterButton == null) {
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

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupItemView;
      StickyMyChurchGroupTabView stickyMyChurchGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupItemView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      View titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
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

      id = R.id.unreadNotificationsBadgeView;
      View unreadNotificationsBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotificationsBadgeView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      BetterViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found a view; the arguments must keep the
      // constructor's parameter order.
      return new ViewMyChurchBinding(rootView, activityIndicator, appBarLayout, createGroupButton,
          createPostButton, createPostWithMediaButton, createPostWithPdfButton,
          groupsAndButtonsContainer, groupsTabLayout, likeSelectorView, myChurchButtonsContainer,
          notificationCenterButton, profileButton, searchButton, statusBarView,
          stickyMyChurchGroupItemView, subtitleTextView, titleTextView, titlesContainer, toolbar,
          unapprovedView, unreadNotificationsBadgeView, viewPager);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message names the view by the id used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an exception rather than returning null, so callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
