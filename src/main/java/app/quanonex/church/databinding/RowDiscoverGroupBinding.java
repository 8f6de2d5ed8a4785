/*
 * Binds the row_discover_group layout, whose root is a MaterialCardView, to the button, progress
 * bar, text views, image views and gradient view inside it. The inflate overloads build the tree
 * and call bind, which looks up seven children by ID and throws on the first one missing. The root
 * is stored twice: as rootView for getRoot and as the public discoverCardView. Both therefore
 * refer to the same card.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowDiscoverGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as discoverCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton accessButton;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final MaterialTextView descriptionTextView;

  /**
   * Not a separate child: bind fills it with the root card itself, so changes made through it
   * apply to the whole row.
   */
  @NonNull
  public final MaterialCardView discoverCardView;

  /**
   * Plain View type; bind accepts any view with this ID without a cast.
   */
  @NonNull
  public final View gradientView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView nameTextView;

  @NonNull
  public final AppCompatImageView placeholderImageView;

  private RowDiscoverGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton accessButton, @NonNull ProgressBar activityIndicator,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialCardView discoverCardView,
      @NonNull View gradientView, @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView nameTextView, @NonNull AppCompatImageView placeholderImageView) {
    this.rootView = rootView;
    this.accessButton = accessButton;
    this.activityIndicator = activityIndicator;
    this.descriptionTextView = descriptionTextView;
    this.discoverCardView = discoverCardView;
    this.gradientView = gradientView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.placeholderImageView = placeholderImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiscoverGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_discover_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiscoverGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if accessButton and image_view were both missing, the exception
    // would name accessButton.
    missingId: {
      id = R.id.accessButton;
      MaterialButton accessButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (accessButton == null) {
        break missingId;
      }

      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The card is taken by casting rootView, not by a child lookup, so it cannot be missing. A
      // root of another type throws ClassCastException here, before the remaining lookups run.
      MaterialCardView discoverCardView = (MaterialCardView) rootView;

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      AppCompatImageView placeholderImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      // rootView fills both the root and the discoverCardView parameter.
      return new RowDiscoverGroupBinding((MaterialCardView) rootView, accessButton,
          activityIndicator, descriptionTextView, discoverCardView, gradientView, imageView,
          nameTextView, placeholderImageView);
    }
    // id still holds the last ID tried, the one whose lookup returned null, and its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
