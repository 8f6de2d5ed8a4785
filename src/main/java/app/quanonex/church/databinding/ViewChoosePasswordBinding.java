/*
 * Gives typed access to seven views of the password-choosing layout: text fields, buttons, a
 * container and progress views. inflate builds the tree from the layout resource and passes the
 * root to bind. bind resolves the ids one at a time and returns a binding only when all are found.
 * Otherwise it throws a NullPointerException carrying the name of the first missing id. The fields
 * are final and set once, so a binding always reflects the tree it was built from.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_choose_password.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewChoosePasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityIndicator;

  @NonNull
  public final View confirmationCodeContainer;

  @NonNull
  public final TextField confirmationCodeTextField;

  @NonNull
  public final View continueButton;

  @NonNull
  public final TextField passwordTextField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextField repeatPasswordTextField;

  /**
   * Only bind calls this private constructor, and only once all seven views are non-null.
   */
  private ViewChoosePasswordBinding(@NonNull View rootView, @NonNull View activityIndicator,
      @NonNull View confirmationCodeContainer, @NonNull TextField confirmationCodeTextField,
      @NonNull View continueButton, @NonNull TextField passwordTextField,
      @NonNull ProgressBar progressBar, @NonNull TextField repeatPasswordTextField) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.confirmationCodeContainer = confirmationCodeContainer;
    this.confirmationCodeTextField = confirmationCodeTextField;
    this.continueButton = continueButton;
    this.passwordTextField = passwordTextField;
    this.progressBar = progressBar;
    this.repeatPasswordTextField = repeatPasswordTextField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoosePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so the root carries
    // no layout parameters from a container and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_choose_password, parent, false);
    // addView is called on parent unchecked, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving this block through break is the only way to reach the error path, and id then still
    // holds the id whose lookup failed. With activityIndicator present but
    // confirmationCodeContainer absent, the break happens at the second check and the message
    // names confirmationCodeContainer.
    missingId: {
      id = R.id.activityIndicator;
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.confirmationCodeContainer;
      View confirmationCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeContainer == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result takes the declared type. A view with this id
      // that is not a TextField fails with a ClassCastException instead of a null result.
      id = R.id.confirmationCodeTextField;
      TextField confirmationCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCodeTextField == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      TextField passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      // The same holds here: the view must be a ProgressBar for this assignment to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeatPasswordTextField;
      TextField repeatPasswordTextField = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordTextField == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The argument order must match the
      // constructor parameters, several of which share the type View or TextField.
      return new ViewChoosePasswordBinding(rootView, activityIndicator, confirmationCodeContainer,
          confirmationCodeTextField, continueButton, passwordTextField, progressBar,
          repeatPasswordTextField);
    }
    // Only a break leads here, so id is always the id of a failed lookup when it is turned into
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
