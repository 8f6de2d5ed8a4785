/*
 * Resolves four views by id in a layout inflated from R.layout.view_enter_password and keeps them
 * in final public fields. inflate creates the root and may attach it to a parent; both inflate
 * overloads and direct callers rely on bind, which builds the binding only when every id is found
 * and otherwise throws, naming the first missing id.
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
 * Binding for R.layout.view_enter_password.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityIndicator;

  @NonNull
  public final View continueButton;

  /**
   * Typed as TextView so callers can set or style its text directly.
   */
  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final TextField passwordTextField;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private ViewEnterPasswordBinding(@NonNull View rootView, @NonNull View activityIndicator,
      @NonNull View continueButton, @NonNull TextView forgotPasswordTextView,
      @NonNull TextField passwordTextField) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.continueButton = continueButton;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.passwordTextField = passwordTextField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_enter_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all four ids resolve among rootView's descendants, checked in the
   * order below. A view of the wrong class for its field throws ClassCastException at the
   * assignment instead.
   */
  @NonNull
  public static ViewEnterPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activityIndicator;
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      TextField passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      // Every lookup succeeded; the two plain View arguments must stay in constructor order or the
      // indicator and button would be swapped.
      return new ViewEnterPasswordBinding(rootView, activityIndicator, continueButton,
          forgotPasswordTextView, passwordTextField);
    }
    // For example, a layout lacking only the forgot-password view yields "Missing required view
    // with ID: app.quanonex.church:id/forgotPasswordTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
