/*
 * Holds direct, typed references to the views of the calendar screen layout, so callers reach each
 * child through a field instead of repeated lookups. Either inflate overload builds the view tree
 * from R.layout.view_calendar and hands its root to bind. bind finds all twenty children, casts
 * each to its declared type and passes them to the private constructor. Construction fails as a
 * whole: if any child is absent, bind throws before an instance exists, so every public field of a
 * built binding is non-null. The fields are final and set once, so the binding points at the same
 * views for its whole life.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterAppBarLayout;
import app.quanonex.church.common.ui.BetterViewPager;
import app.quanonex.church.common.ui.UnapprovedView;
import app.quanonex.church.main.grouptabslayout.GroupsTabLayout;
import app.quanonex.church.main.grouptabslayout.StickyMyChurchGroupTabView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewCalendarBinding {
  /**
   * Kept private and read only through getRoot; its type is fixed by the CoordinatorLayout cast in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final BetterAppBarLayout appBarLayout;

  @NonNull
  public final CardView createEventCardView;

  @NonNull
  public final ConstraintLayout createEventContainer;

  @NonNull
  public final FrameLayout createEventFrameLayout;

  @NonNull
  public final AppCompatImageView createEventImageView;

  @NonNull
  public final MaterialTextView createEventTextView;

  @NonNull
  public final BetterViewPager groupEventsViewPager;

  @NonNull
  public final ConstraintLayout groupsAndButtonsContainer;

  @NonNull
  public final GroupsTabLayout groupsTabLayout;

  @NonNull
  public final AppCompatImageButton notificationCenterButton;

  @NonNull
  public final AppCompatImageButton profileButton;

  /**
   * Declared as a plain View, so bind stores it without a cast and any view class under this ID is
   * accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final StickyMyChurchGroupTabView stickyMyChurchGroupItemView;

  @NonNull
  public final MaterialTextView subtitleTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final LinearLayout titlesContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final UnapprovedView unapprovedView;

  /**
   * Like statusBarView, this is typed as a plain View and stored without a cast.
   */
  @NonNull
  public final View unreadNotificationsBadgeView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument arrives
   * null; it stores each reference in its matching field.
   */
  private ViewCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull BetterAppBarLayout appBarLayout,
      @NonNull CardView createEventCardView, @NonNull ConstraintLayout createEventContainer,
      @NonNull FrameLayout createEventFrameLayout, @NonNull AppCompatImageView createEventImageView,
      @NonNull MaterialTextView createEventTextView, @NonNull BetterViewPager groupEventsViewPager,
      @NonNull ConstraintLayout groupsAndButtonsContainer,
      @NonNull GroupsTabLayout groupsTabLayout,
      @NonNull AppCompatImageButton notificationCenterButton,
      @NonNull AppCompatImageButton profileButton, @NonNull View statusBarView,
      @NonNull StickyMyChurchGroupTabView stickyMyChurchGroupItemView,
      @NonNull MaterialTextView subtitleTextView, @NonNull MaterialTextView titleTextView,
      @NonNull LinearLayout titlesContainer, @NonNull ConstraintLayout toolbar,
      @NonNull UnapprovedView unapprovedView, @NonNull View unreadNotificationsBadgeView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.appBarLayout = appBarLayout;
    this.createEventCardView = createEventCardView;
    this.createEventContainer = createEventContainer;
    this.createEventFrameLayout = createEventFrameLayout;
    this.createEventImageView = createEventImageView;
    this.createEventTextView = createEventTextView;
    this.groupEventsViewPager = groupEventsViewPager;
    this.groupsAndButtonsContainer = groupsAndButtonsContainer;
    this.groupsTabLayout = groupsTabLayout;
    this.notificationCenterButton = notificationCenterButton;
    this.profileButton = profileButton;
    this.statusBarView = statusBarView;
    this.stickyMyChurchGroupItemView = stickyMyChurchGroupItemView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.titlesContainer = titlesContainer;
    this.toolbar = toolbar;
    this.unapprovedView = unapprovedView;
    this.unreadNotificationsBadgeView = unreadNotificationsBadgeView;
  }

  /**
   * Returns the CoordinatorLayout that was passed to bind, the top of the tree that all child
   * fields sit in.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done separately below. A non-null parent
    // still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block knows which view was missing. Lookups run in field order: if
    // both titleTextView and toolbar are absent, the error names titleTextView because it is
    // checked first.
    missingId: {
      id = R.id.activityIndicator;
      // findChildViewById searches the views beneath rootView and yields null when none carries
      // the ID. The cast throws ClassCastException if a view with this ID has another type, and
      // that is not turned into the missing-view error.
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      BetterAppBarLayout appBarLayout = (BetterAppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.createEventCardView;
      CardView createEventCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (createEventCardView == null) {
        break missingId;
      }

      id = R.id.createEventContainer;
      ConstraintLayout createEventContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (createEventContainer == null) {
        break missingId;
      }

      id = R.id.createEventFrameLayout;
      FrameLayout createEventFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (createEventFrameLayout == null) {
        break missingId;
      }

      id = R.id.createEventImageView;
      AppCompatImageView createEventImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (createEventImageView == null) {
        break missingId;
      }

      id = R.id.createEventTextView;
      MaterialTextView createEventTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (createEventTextView == null) {
        break missingId;
      }

      id = R.id.groupEventsViewPager;
      BetterViewPager groupEventsViewPager = (BetterViewPager) ViewBindings.findChildViewById(rootView, id);
      if (groupEventsViewPager == null) {
        break missingId;
      }

      id = R.id.groupsAndButtonsContainer;
      ConstraintLayout groupsAndButtonsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupsAndButtonsContainer == null) {
        break missingId;
      }

      id = R.id.groupsTabLayout;
      GroupsTabLayout groupsTabLayout = (GroupsTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupsTabLayout == null) {
        break missingId;
      }

      id = R.id.notificationCenterButton;
      AppCompatImageButton notificationCenterButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterButton == null) {
        break missingId;
      }

      id = R.id.profileButton;
      AppCompatImageButton profileButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // No cast here, because the field is a plain View.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stickyMyChurchGroupItemView;
      StickyMyChurchGroupTabView stickyMyChurchGroupItemView = (StickyMyChurchGroupTabView) ViewBindings.findChildViewById(rootView, id);
      if (stickyMyChurchGroupItemView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      MaterialTextView subtitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      LinearLayout titlesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unapprovedView;
      UnapprovedView unapprovedView = (UnapprovedView) ViewBindings.findChildViewById(rootView, id);
      if (unapprovedView == null) {
        break missingId;
      }

      id = R.id.unreadNotificationsBadgeView;
      View unreadNotificationsBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotificationsBadgeView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; casting rootView throws ClassCastException
      // if the layout root is not a CoordinatorLayout.
      return new ViewCalendarBinding((CoordinatorLayout) rootView, activityIndicator, appBarLayout,
          createEventCardView, createEventContainer, createEventFrameLayout, createEventImageView,
          createEventTextView, groupEventsViewPager, groupsAndButtonsContainer, groupsTabLayout,
          notificationCenterButton, profileButton, statusBarView, stickyMyChurchGroupItemView,
          subtitleTextView, titleTextView, titlesContainer, toolbar, unapprovedView,
          unreadNotificationsBadgeView);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required child; no binding is
    // returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
