/*
 * Exposes the app update layout's close button, continue button, message and title as fields. Both
 * inflate overloads funnel into bind, which checks the four ids in declaration order and
 * constructs the binding only after all are found; the first missing one ends it with a
 * NullPointerException naming that id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.view_update_app.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewUpdateAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View appUpdateCloseButton;

  /**
   * Typed TextView although named as a button, so the widget under this id must be a TextView or a
   * subclass such as Button; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView appUpdateContinueButton;

  @NonNull
  public final TextView appUpdateMessageTextView;

  @NonNull
  public final TextView appUpdateTitleTextView;

  private ViewUpdateAppBinding(@NonNull View rootView, @NonNull View appUpdateCloseButton, @NonNull TextView appUpdateContinueButton, @NonNull TextView appUpdateMessageTextView, @NonNull TextView appUpdateTitleTextView) {
    this.rootView = rootView;
    this.appUpdateCloseButton = appUpdateCloseButton;
    this.appUpdateContinueButton = appUpdateContinueButton;
    this.appUpdateMessageTextView = appUpdateMessageTextView;
    this.appUpdateTitleTextView = appUpdateTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's top view; an inflater asked to attach would return
    // the parent instead.
    View root = inflater.inflate(R.layout.view_update_app, parent, false);
    // A null parent with attachToParent true fails here at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Example: with no close button, the throw below names the close button's resource and the
      // three text views are never looked up.
      id = R.id.appUpdateCloseButton;
      View appUpdateCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateCloseButton == null) {
        break missingId;
      }

      id = R.id.appUpdateContinueButton;
      TextView appUpdateContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateContinueButton == null) {
        break missingId;
      }

      id = R.id.appUpdateMessageTextView;
      TextView appUpdateMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateMessageTextView == null) {
        break missingId;
      }

      id = R.id.appUpdateTitleTextView;
      TextView appUpdateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateTitleTextView == null) {
        break missingId;
      }

      return new ViewUpdateAppBinding(rootView, appUpdateCloseButton, appUpdateContinueButton, appUpdateMessageTextView, appUpdateTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
