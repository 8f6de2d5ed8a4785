/*
 * Gathers the activity indicator, continue button, forgot-password text and password field of the
 * forgot-PIN layout into one binding. The inflate overloads create the layout root and hand it to
 * bind. bind looks up all four views before the private constructor runs, and the first absent one
 * ends the call with a NullPointerException naming it.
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
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_forgot_pin.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewForgotPinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View forgotPinActivityIndicator;

  @NonNull
  public final View forgotPinContinueButton;

  @NonNull
  public final TextView forgotPinForgotPasswordTextView;

  /**
   * TextField is an app class, so the view with this id in the layout must be a TextField or a
   * subclass of it.
   */
  @NonNull
  public final TextField forgotPinPasswordTextField;

  /**
   * Arguments are positional, and the first two after rootView are both View, so swapping them at
   * a call site compiles but binds the wrong views.
   */
  private ViewForgotPinBinding(@NonNull View rootView, @NonNull View forgotPinActivityIndicator,
      @NonNull View forgotPinContinueButton, @NonNull TextView forgotPinForgotPasswordTextView,
      @NonNull TextField forgotPinPasswordTextField) {
    this.rootView = rootView;
    this.forgotPinActivityIndicator = forgotPinActivityIndicator;
    this.forgotPinContinueButton = forgotPinContinueButton;
    this.forgotPinForgotPasswordTextView = forgotPinForgotPasswordTextView;
    this.forgotPinPasswordTextField = forgotPinPasswordTextField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForgotPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForgotPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_forgot_pin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForgotPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.forgotPinActivityIndicator;
      View forgotPinActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinActivityIndicator == null) {
        // An absent indicator stops here, so the later three lookups are not performed and id
        // names the indicator.
        break missingId;
      }

      id = R.id.forgotPinContinueButton;
      View forgotPinContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinContinueButton == null) {
        break missingId;
      }

      id = R.id.forgotPinForgotPasswordTextView;
      TextView forgotPinForgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinForgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.forgotPinPasswordTextField;
      // A view with this id that is not a TextField throws ClassCastException at this assignment.
      TextField forgotPinPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinPasswordTextField == null) {
        break missingId;
      }

      return new ViewForgotPinBinding(rootView, forgotPinActivityIndicator, forgotPinContinueButton,
          forgotPinForgotPasswordTextView, forgotPinPasswordTextField);
    }
    // Example: if the indicator is found but the continue button is not, id is
    // R.id.forgotPinContinueButton and the message ends with id/forgotPinContinueButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
