/*
 * Binds the change-password layout. inflate builds the tree from R.layout.view_change_password,
 * and bind looks up three text fields, a hint text view and a toolbar child, throwing if any is
 * absent. The root serves as both the binding root and contentCoordinator. The toolbar child is
 * wrapped in its own ToolbarBinding, so its inner views come through that nested object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

import androidx.viewbinding.ViewBindings;

public final class ViewChangePasswordBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final TextField currentPasswordTextField;

  @NonNull
  public final TextField newPasswordTextField;

  @NonNull
  public final TextView passwordHintTextView;

  @NonNull
  public final TextField repeatNewPasswordTextField;

  /**
   * Holds a nested binding, not a View; bind builds it with ToolbarBinding.bind from the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ViewChangePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull TextField currentPasswordTextField, @NonNull TextField newPasswordTextField,
      @NonNull TextView passwordHintTextView, @NonNull TextField repeatNewPasswordTextField,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.currentPasswordTextField = currentPasswordTextField;
    this.newPasswordTextField = newPasswordTextField;
    this.passwordHintTextView = passwordHintTextView;
    this.repeatNewPasswordTextField = repeatNewPasswordTextField;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root itself; a
    // given parent only supplies layout parameters, and adding to it happens next.
    View root = inflater.inflate(R.layout.view_change_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangePasswordBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // No lookup is done for contentCoordinator: it is the root view cast to CoordinatorLayout,
      // so this field and getRoot return the same object. The cast runs before any lookup and
      // throws ClassCastException for a root of another type.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.currentPasswordTextField;
      TextField currentPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordTextField == null) {
        break missingId;
      }

      id = R.id.newPasswordTextField;
      TextField newPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTextField == null) {
        break missingId;
      }

      id = R.id.passwordHintTextView;
      TextView passwordHintTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHintTextView == null) {
        break missingId;
      }

      id = R.id.repeatNewPasswordTextField;
      TextField repeatNewPasswordTextField = (TextField) ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordTextField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to ToolbarBinding.bind, so its inner views are bound by
      // that class; any exception it throws propagates from this call, not from the error below.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ViewChangePasswordBinding((CoordinatorLayout) rootView, contentCoordinator,
          currentPasswordTextField, newPasswordTextField, passwordHintTextView,
          repeatNewPasswordTextField, binding_toolbar);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
