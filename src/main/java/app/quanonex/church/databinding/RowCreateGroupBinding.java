/*
 * Binds the row_create_group layout, whose root is itself a CreateGroupCard. There are no child
 * lookups, and the binding holds only that root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.CreateGroupCard;

public final class RowCreateGroupBinding implements ViewBinding {
  @NonNull
  private final CreateGroupCard rootView;

  private RowCreateGroupBinding(@NonNull CreateGroupCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CreateGroupCard getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCreateGroupBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: with no children to find, a null root is rejected here
    // with the message rootView rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any type other than CreateGroupCard.
    return new RowCreateGroupBinding((CreateGroupCard) rootView);
  }
}
