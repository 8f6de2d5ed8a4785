/*
 * Binds the image button layout: its FrameLayout root doubles as the container field, and bind
 * requires a title text view and an image view beneath it. A missing child ends binding with a
 * NullPointerException naming its id, so an instance always holds all three views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonWithImageBinding {
  @NonNull
  public final FrameLayout buttonWithImageContainer;

  @NonNull
  public final TextView buttonWithImageTitleTextView;

  @NonNull
  public final AppCompatImageView buttonWithImageView;

  @NonNull
  private final FrameLayout rootView;

  private ButtonWithImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buttonWithImageContainer,
      @NonNull TextView buttonWithImageTitleTextView,
      @NonNull AppCompatImageView buttonWithImageView) {
    this.rootView = rootView;
    this.buttonWithImageContainer = buttonWithImageContainer;
    this.buttonWithImageTitleTextView = buttonWithImageTitleTextView;
    this.buttonWithImageView = buttonWithImageView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request, so bind gets the layout root
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.button_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before either lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any child is searched for.
      FrameLayout buttonWithImageContainer = (FrameLayout) rootView;

      id = R.id.button_with_image_title_text_view;
      TextView buttonWithImageTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonWithImageTitleTextView == null) {
        break missingId;
      }

      id = R.id.button_with_image_view;
      // A view with this id that is not an AppCompatImageView throws ClassCastException here
      // instead of being reported as missing.
      AppCompatImageView buttonWithImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonWithImageView == null) {
        break missingId;
      }

      return new ButtonWithImageBinding((FrameLayout) rootView, buttonWithImageContainer,
          buttonWithImageTitleTextView, buttonWithImageView);
    }
    // Only the two child lookups can break out of the block, so the message names either the title
    // text view or the image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
