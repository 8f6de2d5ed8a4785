/*
 * Binds the fancy_snackbar layout: a close control that is a MaterialTextView, a divider, an icon
 * and a message text. Its container field is the ConstraintLayout root itself. inflate builds the
 * tree and calls bind, and bind throws if any of the four looked-up children is absent.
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

public final class FancySnackbarBinding implements ViewBinding {
  /**
   * Same object as container; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Private; only bind creates instances, after each child lookup succeeds.
   */
  private FancySnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView closeButton, @NonNull ConstraintLayout container,
      @NonNull View divider, @NonNull AppCompatImageView iconImageView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.divider = divider;
    this.iconImageView = iconImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancySnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fancy_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancySnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, and it sets no id. A root of another type
      // throws ClassCastException here, after close_button has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FancySnackbarBinding((ConstraintLayout) rootView, closeButton, container, divider,
          iconImageView, textView);
    }
    // id still holds the last identifier searched for, so the message names the first absent view,
    // for example text_view when the other three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
