/*
 * Wraps the main screen layout, whose root is a ConstraintLayout holding a bottom navigation bar,
 * a divider, a content coordinator and a content frame, and exposes those four children as
 * non-null fields. The inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, and then hand it to bind. Bind checks each ID in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ViewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * A plain FrameLayout, so any view can be placed in it; nothing in this class adds or replaces
   * its children.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final View divider;

  private ViewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull View divider) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.content = content;
    this.contentCoordinator = contentCoordinator;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own ConstraintLayout, which bind
    // casts. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      // The bottom navigation bar is checked first, so it is the ID reported when every child is
      // missing.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentCoordinator;
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentCoordinator == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so the divider may be a view of any class; only its presence is
      // checked.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of another type
      // surfaces as a ClassCastException rather than a missing-ID error.
      return new ViewMainBinding((ConstraintLayout) rootView, bottomNavigationView, content,
          contentCoordinator, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
