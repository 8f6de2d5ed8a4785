/*
 * Binds the four required children of the events page layout to typed final fields, so callers
 * reach the list, the no-events views and the refresh layout directly. inflate creates the root,
 * attaches it only when asked, and passes it to bind. bind looks the children up in a fixed order
 * and builds the binding only when all four are present. The binding holds nothing but those views
 * and the root that getRoot returns.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

/**
 * Binding for R.layout.page_events.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PageEventsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterRecyclerView eventsPageEventsRecyclerView;

  @NonNull
  public final View noEventsContainer;

  @NonNull
  public final TextView noEventsMessageTextView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshEventsLayout;

  /**
   * Only bind calls this, after every lookup returned non-null; noEventsContainer is the one plain
   * View parameter besides rootView, so those two could be swapped without a compile error.
   */
  private PageEventsBinding(@NonNull View rootView,
      @NonNull BetterRecyclerView eventsPageEventsRecyclerView, @NonNull View noEventsContainer,
      @NonNull TextView noEventsMessageTextView,
      @NonNull SwipeRefreshLayout swipeToRefreshEventsLayout) {
    this.rootView = rootView;
    this.eventsPageEventsRecyclerView = eventsPageEventsRecyclerView;
    this.noEventsContainer = noEventsContainer;
    this.noEventsMessageTextView = noEventsMessageTextView;
    this.swipeToRefreshEventsLayout = swipeToRefreshEventsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_events, parent, false);
    // addView runs only when asked; with attachToParent true a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.eventsPageEventsRecyclerView;
      // Lookups start from rootView's children in order, so if this id appears more than once the
      // first child subtree containing it wins.
      BetterRecyclerView eventsPageEventsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventsPageEventsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noEventsContainer;
      View noEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noEventsContainer == null) {
        break missingId;
      }

      id = R.id.noEventsMessageTextView;
      TextView noEventsMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (noEventsMessageTextView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshEventsLayout;
      SwipeRefreshLayout swipeToRefreshEventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshEventsLayout == null) {
        break missingId;
      }

      return new PageEventsBinding(rootView, eventsPageEventsRecyclerView, noEventsContainer,
          noEventsMessageTextView, swipeToRefreshEventsLayout);
    }
    // The block ends with a return, so only a break lands here. Example: if
    // noEventsMessageTextView is absent, id still holds its id, the swipe layout lookup never
    // runs, and the message names noEventsMessageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
