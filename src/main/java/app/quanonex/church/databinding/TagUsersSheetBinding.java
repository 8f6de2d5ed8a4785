/*
 * Binds a sheet layout whose ConstraintLayout root holds a BetterRecyclerView. Inflate builds the
 * layout and passes the root to bind. Bind exposes the root as cardView and finds the list by id,
 * throwing a NullPointerException naming that id if it is absent.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class TagUsersSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, filled from the root rather than by id.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final BetterRecyclerView recyclerView;

  private TagUsersSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull BetterRecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagUsersSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagUsersSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.tag_users_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagUsersSheetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // Cast happens first, so a non-ConstraintLayout root throws ClassCastException before the
      // list lookup.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TagUsersSheetBinding((ConstraintLayout) rootView, cardView, recyclerView);
    }
    // The only id that can be reported here is the recycler view's, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
