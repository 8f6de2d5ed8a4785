/*
 * Holds the four views of the view_notification_settings layout, one of them wrapped in a nested
 * ToolbarBinding. Inflating goes through bind, which finds each id under the root in turn, builds
 * the toolbar's binding from the view found for R.id.toolbar, and passes everything to the private
 * constructor. The first id with no matching view ends bind with a NullPointerException naming
 * that id, and the ids after it are not checked.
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

/**
 * Binding for R.layout.view_notification_settings.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewNotificationSettingsBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; after inflate it is the inflated layout root,
   * not the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View notificationSettingsActivityIndicator;

  @NonNull
  public final BetterRecyclerView notificationSettingsRecyclerView;

  @NonNull
  public final BetterSwipeToRefreshLayout notificationSettingsSwipeToRefreshLayout;

  /**
   * Stores the binding built over the included toolbar view rather than the view found under
   * R.id.toolbar itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so each instance comes from bind with every argument already checked for null.
   */
  private ViewNotificationSettingsBinding(@NonNull View rootView,
      @NonNull View notificationSettingsActivityIndicator,
      @NonNull BetterRecyclerView notificationSettingsRecyclerView,
      @NonNull BetterSwipeToRefreshLayout notificationSettingsSwipeToRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.notificationSettingsActivityIndicator = notificationSettingsActivityIndicator;
    this.notificationSettingsRecyclerView = notificationSettingsRecyclerView;
    this.notificationSettingsSwipeToRefreshLayout = notificationSettingsSwipeToRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root gets no container layout
    // parameters and parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_notification_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in ascending order of id name with toolbar last, so a missing toolbar is
    // reported only when the three views before it were all found.
    missingId: {
      id = R.id.notificationSettingsActivityIndicator;
      View notificationSettingsActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsActivityIndicator == null) {
        break missingId;
      }

      id = R.id.notificationSettingsRecyclerView;
      BetterRecyclerView notificationSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.notificationSettingsSwipeToRefreshLayout;
      BetterSwipeToRefreshLayout notificationSettingsSwipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsSwipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, because its only use is as the root handed to ToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs after the null check, so ToolbarBinding.bind never receives null from here. Anything
      // it throws is not caught by this method and passes straight to the caller.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ViewNotificationSettingsBinding(rootView, notificationSettingsActivityIndicator,
          notificationSettingsRecyclerView, notificationSettingsSwipeToRefreshLayout,
          binding_toolbar);
    }
    // Reached only through a break, with id still set to the lookup that failed; for example, if
    // only the recycler view is absent, the message names R.id.notificationSettingsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
