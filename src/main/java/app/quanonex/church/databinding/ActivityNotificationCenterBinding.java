/*
 * Binds the notification center layout. inflate creates the view tree, and bind checks that the
 * activity indicator, recycler view, swipe-to-refresh layout and empty-state text view exist under
 * the root before building an instance whose fields are all non-null. The root itself serves as
 * contentCoordinator, so getRoot and that field return the same object. A missing child ends in an
 * exception naming the first absent ID.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterSwipeToRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotificationCenterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ProgressBar notificationCenterActivityIndicator;

  @NonNull
  public final BetterRecyclerView notificationCenterRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout notificationCenterSwipeToRefreshLayout;

  @NonNull
  public final MaterialTextView zeroNotificationsTextView;

  private ActivityNotificationCenterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ProgressBar notificationCenterActivityIndicator,
      @NonNull BetterRecyclerView notificationCenterRecyclerView,
      @NonNull BetterSwipeToRefreshLayout notificationCenterSwipeToRefreshLayout,
      @NonNull MaterialTextView zeroNotificationsTextView) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.notificationCenterActivityIndicator = notificationCenterActivityIndicator;
    this.notificationCenterRecyclerView = notificationCenterRecyclerView;
    this.notificationCenterSwipeToRefreshLayout = notificationCenterSwipeToRefreshLayout;
    this.zeroNotificationsTextView = zeroNotificationsTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same attach rule as elsewhere: parent only shapes the layout params during inflation, and with
   * attachToParent true a null parent fails at addView.
   */
  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCenterBinding bind(@NonNull View rootView) {
    // The content coordinator is the root view itself, and the child lookups search below the root
    // and would not find it, so it is cast directly. A root that is not a CoordinatorLayout throws
    // a ClassCastException before any lookup runs.
    CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

    int id;
    // The lookups run in the order below, and the first null breaks out with id naming that view.
    missingId: {
      id = R.id.notificationCenterActivityIndicator;
      ProgressBar notificationCenterActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterActivityIndicator == null) {
        break missingId;
      }

      id = R.id.notificationCenterRecyclerView;
      BetterRecyclerView notificationCenterRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationCenterSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout notificationCenterSwipeToRefreshLayout = (BetterSwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterSwipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.zeroNotificationsTextView;
      MaterialTextView zeroNotificationsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (zeroNotificationsTextView == null) {
        break missingId;
      }

      // rootView and contentCoordinator receive the same object, so any change made through either
      // field affects one and the same view.
      return new ActivityNotificationCenterBinding((CoordinatorLayout) rootView, contentCoordinator,
          notificationCenterActivityIndicator, notificationCenterRecyclerView,
          notificationCenterSwipeToRefreshLayout, zeroNotificationsTextView);
    }
    // Trace: a layout lacking zeroNotificationsTextView passes the first three lookups and breaks
    // with id set to R.id.zeroNotificationsTextView, so the message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
