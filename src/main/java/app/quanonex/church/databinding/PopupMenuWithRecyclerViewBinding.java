/*
 * Wraps the popup_menu_with_recycler_view layout, whose whole tree is a single BetterRecyclerView,
 * so bind makes no child lookups. bind null-checks and casts the root, and getRoot and
 * recyclerView return that same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

public final class PopupMenuWithRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final BetterRecyclerView rootView;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final BetterRecyclerView recyclerView;

  private PopupMenuWithRecyclerViewBinding(@NonNull BetterRecyclerView rootView,
      @NonNull BetterRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BetterRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuWithRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuWithRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.popup_menu_with_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuWithRecyclerViewBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at run time. Casting null
    // succeeds in Java, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BetterRecyclerView.
    BetterRecyclerView recyclerView = (BetterRecyclerView) rootView;

    return new PopupMenuWithRecyclerViewBinding((BetterRecyclerView) rootView, recyclerView);
  }
}
