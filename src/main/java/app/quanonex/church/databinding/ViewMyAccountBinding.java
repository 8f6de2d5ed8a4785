/*
 * Wraps the account settings layout, whose root is a CoordinatorLayout, and exposes its settings
 * list items, a nested blocking activity indicator binding and the root again as
 * contentCoordinator. Both inflate overloads produce the layout root and pass it to bind. Bind
 * resolves each child by ID and returns an instance only when all are found. For the indicator it
 * locates the included view and hands it to ViewBlockingActivityIndicatorBinding.bind, so callers
 * reach that indicator's own children through the nested binding.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;

import androidx.viewbinding.ViewBindings;

public final class ViewMyAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SingleLineItem changePasswordItem;

  /**
   * Refers to the same object as getRoot, not a separate child, because bind assigns the root view
   * to it without any lookup.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final SingleLineItem deleteAccountItem;

  /**
   * Typed as a binding rather than a view; the indicator's root view and children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ViewBlockingActivityIndicatorBinding myAccountBlockingActivityIndicator;

  @NonNull
  public final SingleLineItem signOutItem;

  @NonNull
  public final SingleLineItem termsAndConditionsItem;

  @NonNull
  public final SingleLineItem twoStepsVerificationSettingsItem;

  private ViewMyAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SingleLineItem changePasswordItem, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull SingleLineItem deleteAccountItem,
      @NonNull ViewBlockingActivityIndicatorBinding myAccountBlockingActivityIndicator,
      @NonNull SingleLineItem signOutItem, @NonNull SingleLineItem termsAndConditionsItem,
      @NonNull SingleLineItem twoStepsVerificationSettingsItem) {
    this.rootView = rootView;
    this.changePasswordItem = changePasswordItem;
    this.contentCoordinator = contentCoordinator;
    this.deleteAccountItem = deleteAccountItem;
    this.myAccountBlockingActivityIndicator = myAccountBlockingActivityIndicator;
    this.signOutItem = signOutItem;
    this.termsAndConditionsItem = termsAndConditionsItem;
    this.twoStepsVerificationSettingsItem = twoStepsVerificationSettingsItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root that bind casts to CoordinatorLayout. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAccountBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.changePasswordItem;
      SingleLineItem changePasswordItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordItem == null) {
        break missingId;
      }

      // The root view itself serves as the content coordinator.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.deleteAccountItem;
      SingleLineItem deleteAccountItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountItem == null) {
        break missingId;
      }

      id = R.id.myAccountBlockingActivityIndicator;
      // Kept as a plain View with no cast, since its type is handled by the nested binding's bind
      // instead of here.
      View myAccountBlockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myAccountBlockingActivityIndicator == null) {
        break missingId;
      }
      // The nested bind runs only after the indicator view was found here; a missing indicator is
      // reported by this method under myAccountBlockingActivityIndicator.
      ViewBlockingActivityIndicatorBinding binding_myAccountBlockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(myAccountBlockingActivityIndicator);

      id = R.id.signOutItem;
      SingleLineItem signOutItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (signOutItem == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsItem;
      SingleLineItem termsAndConditionsItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsItem == null) {
        break missingId;
      }

      id = R.id.twoStepsVerificationSettingsItem;
      SingleLineItem twoStepsVerificationSettingsItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (twoStepsVerificationSettingsItem == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through contentCoordinator, so both
      // fields hold the same view.
      return new ViewMyAccountBinding((CoordinatorLayout) rootView, changePasswordItem,
          contentCoordinator, deleteAccountItem, binding_myAccountBlockingActivityIndicator,
          signOutItem, termsAndConditionsItem, twoStepsVerificationSettingsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
