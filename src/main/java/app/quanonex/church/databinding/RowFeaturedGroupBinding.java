/*
 * Wraps the featured-group row layout as five typed, final child-view fields, with the button,
 * image and text typed by their widget classes and the indicator and placeholder left as plain
 * View. inflate hands its unattached root to bind, which resolves each id in turn and either
 * returns a complete binding or throws, naming the first id it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.row_featured_group.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowFeaturedGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed Button, so the view with this id must be a Button or subclass; anything else fails the
   * cast in bind with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final Button accessButton;

  @NonNull
  public final View activityIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View placeholderImageView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private RowFeaturedGroupBinding(@NonNull View rootView, @NonNull Button accessButton,
      @NonNull View activityIndicator, @NonNull ImageView imageView,
      @NonNull View placeholderImageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.accessButton = accessButton;
    this.activityIndicator = activityIndicator;
    this.imageView = imageView;
    this.placeholderImageView = placeholderImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFeaturedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFeaturedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_featured_group, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passing the root, not the parent, lets bind search under the row's own view.
    return bind(root);
  }

  @NonNull
  public static RowFeaturedGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so an id set on the root view itself is not
      // found here.
      id = R.id.accessButton;
      Button accessButton = ViewBindings.findChildViewById(rootView, id);
      if (accessButton == null) {
        break missingId;
      }

      id = R.id.activityIndicator;
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      View placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so no field of the result is null.
      return new RowFeaturedGroupBinding(rootView, accessButton, activityIndicator, imageView,
          placeholderImageView, textView);
    }
    // If activityIndicator and textView were both absent, id still holds activityIndicator's,
    // because the block exits at the first failed check, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
