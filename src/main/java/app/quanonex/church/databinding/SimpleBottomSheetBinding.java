/*
 * Gives typed access to a bottom-sheet layout whose root is a NestedScrollView. It holds a title,
 * a description, a cancel button and a destructive button. Inflate builds the layout and passes
 * the root to bind, which finds the four children by id. It throws a NullPointerException naming
 * the first one absent.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SimpleBottomSheetBinding implements ViewBinding {
  /**
   * Same instance as deleteUserSheetScrollView, which bind fills from the root instead of by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final NestedScrollView deleteUserSheetScrollView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialButton destructiveButton;

  @NonNull
  public final MaterialTextView titleTextView;

  private SimpleBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton cancelButton, @NonNull NestedScrollView deleteUserSheetScrollView,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialButton destructiveButton,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteUserSheetScrollView = deleteUserSheetScrollView;
    this.descriptionTextView = descriptionTextView;
    this.destructiveButton = destructiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, not by the inflater; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Cast runs after the cancel button is found, so a missing cancel button is reported before
      // a root that is not a NestedScrollView is noticed.
      NestedScrollView deleteUserSheetScrollView = (NestedScrollView) rootView;

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.destructiveButton;
      MaterialButton destructiveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (destructiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Root cast again for the rootView field; both fields end up pointing to the same scroll
      // view.
      return new SimpleBottomSheetBinding((NestedScrollView) rootView, cancelButton,
          deleteUserSheetScrollView, descriptionTextView, destructiveButton, titleTextView);
    }
    // Reports the id whose lookup returned null; later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
