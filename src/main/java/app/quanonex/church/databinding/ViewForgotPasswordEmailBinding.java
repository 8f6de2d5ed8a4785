/*
 * Collects the four views of the forgot-password email layout into one object, with each field
 * holding a typed reference. Both inflate overloads end in bind, and bind can also be called on a
 * root that already exists. bind runs the private constructor only after every lookup has found
 * its view, so each public field is non-null for the binding's life. Otherwise bind throws and
 * names the first absent id.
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
 * Binding for R.layout.view_forgot_password_email.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewForgotPasswordEmailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView forgotPasswordEmailCodeReceivedTextView;

  @NonNull
  public final TextView forgotPasswordEmailInfoTextView;

  @NonNull
  public final TextView forgotPasswordEmailNothingReceivedTextView;

  /**
   * Typed only as View, so only View methods are available without a cast, and the lookup accepts
   * any view class with this id.
   */
  @NonNull
  public final View forgotPasswordEmailOpenMyInboxButton;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ViewForgotPasswordEmailBinding(@NonNull View rootView,
      @NonNull TextView forgotPasswordEmailCodeReceivedTextView,
      @NonNull TextView forgotPasswordEmailInfoTextView,
      @NonNull TextView forgotPasswordEmailNothingReceivedTextView,
      @NonNull View forgotPasswordEmailOpenMyInboxButton) {
    this.rootView = rootView;
    this.forgotPasswordEmailCodeReceivedTextView = forgotPasswordEmailCodeReceivedTextView;
    this.forgotPasswordEmailInfoTextView = forgotPasswordEmailInfoTextView;
    this.forgotPasswordEmailNothingReceivedTextView = forgotPasswordEmailNothingReceivedTextView;
    this.forgotPasswordEmailOpenMyInboxButton = forgotPasswordEmailOpenMyInboxButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForgotPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters from the XML are not applied, so
    // callers that add the view themselves must set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForgotPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_forgot_password_email, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForgotPasswordEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forgotPasswordEmailCodeReceivedTextView;
      // The generic return is cast to the declared type, so a view with this id that is not a
      // TextView throws ClassCastException here rather than reaching the constructor.
      TextView forgotPasswordEmailCodeReceivedTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailCodeReceivedTextView == null) {
        // Leaves the labeled block, skipping the remaining lookups and the return, while id keeps
        // this lookup's id for the message.
        break missingId;
      }

      id = R.id.forgotPasswordEmailInfoTextView;
      TextView forgotPasswordEmailInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailInfoTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmailNothingReceivedTextView;
      TextView forgotPasswordEmailNothingReceivedTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailNothingReceivedTextView == null) {
        break missingId;
      }

      id = R.id.forgotPasswordEmailOpenMyInboxButton;
      View forgotPasswordEmailOpenMyInboxButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailOpenMyInboxButton == null) {
        break missingId;
      }

      return new ViewForgotPasswordEmailBinding(rootView, forgotPasswordEmailCodeReceivedTextView,
          forgotPasswordEmailInfoTextView, forgotPasswordEmailNothingReceivedTextView,
          forgotPasswordEmailOpenMyInboxButton);
    }
    // Example: if the code-received and info views exist but the nothing-received view does not,
    // id is R.id.forgotPasswordEmailNothingReceivedTextView and the message ends with
    // id/forgotPasswordEmailNothingReceivedTextView, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
