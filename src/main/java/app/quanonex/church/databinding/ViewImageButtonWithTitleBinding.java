/*
 * Wraps the image-button-with-title layout and exposes its image view and title text view as
 * typed, non-null fields, with the ConstraintLayout root returned by getRoot. Both inflate
 * overloads end in bind, which looks up each child by ID and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewImageButtonWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageButton;

  @NonNull
  public final MaterialTextView titleTextView;

  private ViewImageButtonWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageButton, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageButtonWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageButtonWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which bind
    // needs in order to cast it. A non-null parent still supplies layout params, and
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_image_button_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageButtonWithTitleBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the view
    // that was not found.
    missingId: {
      id = R.id.imageButton;
      AppCompatImageView imageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ViewImageButtonWithTitleBinding((ConstraintLayout) rootView, imageButton,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
