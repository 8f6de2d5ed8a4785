/*
 * Binds the charity detail layout from R.layout.view_charity_detail. It holds a description text
 * view, its title text view and the root view, which doubles as contentCoordinator. bind looks up
 * the two text views and throws with the resource name of the first one missing.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewCharityDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BetterTextView charityDescriptionTextView;

  @NonNull
  public final MaterialTextView charityDescriptionTitleTextView;

  /**
   * Refers to the same CoordinatorLayout that rootView and getRoot return.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  private ViewCharityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BetterTextView charityDescriptionTextView,
      @NonNull MaterialTextView charityDescriptionTitleTextView,
      @NonNull CoordinatorLayout contentCoordinator) {
    this.rootView = rootView;
    this.charityDescriptionTextView = charityDescriptionTextView;
    this.charityDescriptionTitleTextView = charityDescriptionTitleTextView;
    this.contentCoordinator = contentCoordinator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCharityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCharityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the layout root itself is returned; attaching to
    // parent, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_charity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCharityDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // With only two lookups, id names charityDescriptionTextView if that one is absent, and
    // charityDescriptionTitleTextView otherwise.
    missingId: {
      id = R.id.charityDescriptionTextView;
      BetterTextView charityDescriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (charityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.charityDescriptionTitleTextView;
      MaterialTextView charityDescriptionTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (charityDescriptionTitleTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookup helper looks only beneath
      // rootView and would not find the root itself. A root of another type throws
      // ClassCastException here.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      return new ViewCharityDetailBinding((CoordinatorLayout) rootView, charityDescriptionTextView,
          charityDescriptionTitleTextView, contentCoordinator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
