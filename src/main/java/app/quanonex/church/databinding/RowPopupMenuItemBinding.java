/*
 * Binds row_popup_menu_item, a layout consisting of one TextView. Both inflate overloads end in
 * bind, which rejects null and casts. The holder exposes that single view through both getRoot and
 * textView.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

public final class RowPopupMenuItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView; the layout has no other view.
   */
  @NonNull
  public final TextView textView;

  private RowPopupMenuItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPopupMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does so only on request and throws for a null
    // parent.
    View root = inflater.inflate(R.layout.row_popup_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPopupMenuItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView textView = (TextView) rootView;

    return new RowPopupMenuItemBinding((TextView) rootView, textView);
  }
}
