/*
 * Binds the text-field layout: inflate creates the tree and bind locates four required children
 * under a ConstraintLayout root, then hands them to the private constructor. A missing child
 * aborts binding with a NullPointerException that names its id, so every instance holds all four
 * views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterEditText;
import app.quanonex.church.common.ui.widget.BetterTextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class BetterTextFieldBinding {
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final BetterEditText editText;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final BetterTextInputLayout textInputLayout;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind, after all four lookups have returned non-null
   * views.
   */
  private BetterTextFieldBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout button,
      @NonNull BetterEditText editText, @NonNull AppCompatImageButton imageButton,
      @NonNull BetterTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.imageButton = imageButton;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetterTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetterTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent comes back; attaching is
    // done separately just below, and only when asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.better_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetterTextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is button, edit_text, image_button, then text_input_layout. When several are
      // missing, the earliest in this sequence is the one reported.
      id = R.id.button;
      FrameLayout button = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_text;
      BetterEditText editText = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_button;
      AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      BetterTextInputLayout textInputLayout = (BetterTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens last, so a root of another type fails with
      // ClassCastException only after every child was found.
      return new BetterTextFieldBinding((ConstraintLayout) rootView, button, editText, imageButton,
          textInputLayout);
    }
    // id still holds the value of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
