/*
 * Wraps the inflated two-step verification enabled layout and exposes its close button, image and
 * title. The inflate overloads build the tree and pass its root to bind, which checks the three
 * children in declaration order and only then calls the private constructor. A missing child ends
 * bind with a NullPointerException naming its id, so every field of a returned binding is
 * non-null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.view_two_steps_verification_enabled.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewTwoStepsVerificationEnabledBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any widget may carry this id and callers get only View methods from
   * it.
   */
  @NonNull
  public final View twoStepsVerificationEnabledCloseButton;

  /**
   * The view under this id must be an ImageView or a subclass; any other widget makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView twoStepsVerificationEnabledImageView;

  @NonNull
  public final TextView twoStepsVerificationEnabledTitleTextView;

  private ViewTwoStepsVerificationEnabledBinding(@NonNull View rootView, @NonNull View twoStepsVerificationEnabledCloseButton, @NonNull ImageView twoStepsVerificationEnabledImageView, @NonNull TextView twoStepsVerificationEnabledTitleTextView) {
    this.rootView = rootView;
    this.twoStepsVerificationEnabledCloseButton = twoStepsVerificationEnabledCloseButton;
    this.twoStepsVerificationEnabledImageView = twoStepsVerificationEnabledImageView;
    this.twoStepsVerificationEnabledTitleTextView = twoStepsVerificationEnabledTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoStepsVerificationEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoStepsVerificationEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view separately keeps root as the layout's own top view;
    // asking the inflater to attach would make it return the parent instead.
    View root = inflater.inflate(R.layout.view_two_steps_verification_enabled, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException, after the
    // tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoStepsVerificationEnabledBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.twoStepsVerificationEnabledCloseButton;
      View twoStepsVerificationEnabledCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationEnabledCloseButton == null) {
        // Jumps past the return to the throw below with id still naming the close button, so the
        // two later lookups never run.
        break missingId;
      }

      id = R.id.twoStepsVerificationEnabledImageView;
      ImageView twoStepsVerificationEnabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationEnabledImageView == null) {
        break missingId;
      }

      id = R.id.twoStepsVerificationEnabledTitleTextView;
      TextView twoStepsVerificationEnabledTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationEnabledTitleTextView == null) {
        break missingId;
      }

      return new ViewTwoStepsVerificationEnabledBinding(rootView, twoStepsVerificationEnabledCloseButton, twoStepsVerificationEnabledImageView, twoStepsVerificationEnabledTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
