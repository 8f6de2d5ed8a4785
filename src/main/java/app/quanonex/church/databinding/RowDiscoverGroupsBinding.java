/*
 * Binds the row_discover_groups layout: a ConstraintLayout root holding a BetterGridRecyclerView
 * and a MaterialTextView. Either inflate overload ends in bind, which finds both children by ID
 * and throws if one is absent. Callers get either a complete binding or an exception.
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
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowDiscoverGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BetterGridRecyclerView; bind throws ClassCastException if the view with this ID is of
   * another type.
   */
  @NonNull
  public final BetterGridRecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textView;

  private RowDiscoverGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterGridRecyclerView recyclerView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscoverGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_discover_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiscoverGroupsBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is checked first, so a layout missing both children reports recycler_view.
    missingId: {
      id = R.id.recycler_view;
      BetterGridRecyclerView recyclerView = (BetterGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RowDiscoverGroupsBinding((ConstraintLayout) rootView, recyclerView, textView);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
