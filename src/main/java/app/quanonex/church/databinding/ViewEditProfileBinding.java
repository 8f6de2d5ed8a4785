/*
 * Looks up fourteen child views of one inflated layout by id and holds them in final public
 * fields, so callers reach them without searching the hierarchy again. There are two ways in:
 * inflate creates the layout from R.layout.view_edit_profile and can add it to a parent, or bind
 * takes a view that was inflated elsewhere. Both paths end in bind. bind checks the ids one at a
 * time and builds the binding only when every view is found; otherwise it throws and names the
 * first id it could not find. Once built, the binding never changes, and getRoot returns the view
 * bind was given.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SettingView;
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_edit_profile.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewEditProfileBinding implements ViewBinding {
  /**
   * The view that was passed to bind. It is set once, stays private and is exposed only through
   * getRoot, which keeps the interface contract.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so callers get only View methods such as click listeners. The view in the
   * layout may be a button of any class.
   */
  @NonNull
  public final View changeGroupPictureButton;

  @NonNull
  public final TextField editProfileAboutTextField;

  @NonNull
  public final TextField editProfileBirthdayTextField;

  @NonNull
  public final TextField editProfileCityTextField;

  @NonNull
  public final TextField editProfileEmailAddressTextField;

  @NonNull
  public final TextField editProfileFirstNameTextField;

  /**
   * Typed as ViewGroup rather than View, so callers can add or remove children in this container
   * without casting.
   */
  @NonNull
  public final ViewGroup editProfileFunctionsContainer;

  /**
   * Declared as SettingView, so the lookup in bind casts to it. A view with this id that is not a
   * SettingView fails there with a ClassCastException.
   */
  @NonNull
  public final SettingView editProfileHideEmailSettingView;

  @NonNull
  public final TextField editProfileLastNameTextField;

  @NonNull
  public final TextField editProfileMobilePhoneNumberTextField;

  @NonNull
  public final TextField editProfilePhoneNumberTextField;

  @NonNull
  public final TextField editProfileStreetTextField;

  @NonNull
  public final TextField editProfileZipCodeTextField;

  /**
   * Typed as ImageView so callers can set a drawable or bitmap directly.
   */
  @NonNull
  public final ImageView profilePictureImageView;

  private ViewEditProfileBinding(@NonNull View rootView, @NonNull View changeGroupPictureButton,
      @NonNull TextField editProfileAboutTextField, @NonNull TextField editProfileBirthdayTextField,
      @NonNull TextField editProfileCityTextField,
      @NonNull TextField editProfileEmailAddressTextField,
      @NonNull TextField editProfileFirstNameTextField,
      @NonNull ViewGroup editProfileFunctionsContainer,
      @NonNull SettingView editProfileHideEmailSettingView,
      @NonNull TextField editProfileLastNameTextField,
      @NonNull TextField editProfileMobilePhoneNumberTextField,
      @NonNull TextField editProfilePhoneNumberTextField,
      @NonNull TextField editProfileStreetTextField, @NonNull TextField editProfileZipCodeTextField,
      @NonNull ImageView profilePictureImageView) {
    this.rootView = rootView;
    this.changeGroupPictureButton = changeGroupPictureButton;
    this.editProfileAboutTextField = editProfileAboutTextField;
    this.editProfileBirthdayTextField = editProfileBirthdayTextField;
    this.editProfileCityTextField = editProfileCityTextField;
    this.editProfileEmailAddressTextField = editProfileEmailAddressTextField;
    this.editProfileFirstNameTextField = editProfileFirstNameTextField;
    this.editProfileFunctionsContainer = editProfileFunctionsContainer;
    this.editProfileHideEmailSettingView = editProfileHideEmailSettingView;
    this.editProfileLastNameTextField = editProfileLastNameTextField;
    this.editProfileMobilePhoneNumberTextField = editProfileMobilePhoneNumberTextField;
    this.editProfilePhoneNumberTextField = editProfilePhoneNumberTextField;
    this.editProfileStreetTextField = editProfileStreetTextField;
    this.editProfileZipCodeTextField = editProfileZipCodeTextField;
    this.profilePictureImageView = profilePictureImageView;
  }

  /**
   * Returns the layout root, not the parent, even when inflate has attached the root to a parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes in the XML produce no LayoutParams.
   * Whatever container later adds the view supplies its own defaults.
   */
  @NonNull
  public static ViewEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_edit_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups do not depend on whether the root has been attached, since bind searches only
    // the inflated subtree.
    return bind(root);
  }

  /**
   * Returns a binding only if every required id is found under rootView. The lookups run in a
   * fixed, alphabetical order, and that order decides which id the exception names when several
   * are missing.
   */
  @NonNull
  public static ViewEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every break jumps straight to the throw after this block. The block can finish normally only
    // through its return, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.changeGroupPictureButton;
      // findChildViewById looks among the root's descendants and returns null when nothing has
      // this id. A null result is treated as a missing view, not stored.
      View changeGroupPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (changeGroupPictureButton == null) {
        break missingId;
      }

      id = R.id.editProfileAboutTextField;
      // findChildViewById is generic, so the cast to TextField happens at this assignment. A view
      // of some other class with this id throws ClassCastException instead of being reported as
      // missing.
      TextField editProfileAboutTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAboutTextField == null) {
        break missingId;
      }

      id = R.id.editProfileBirthdayTextField;
      TextField editProfileBirthdayTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBirthdayTextField == null) {
        break missingId;
      }

      id = R.id.editProfileCityTextField;
      TextField editProfileCityTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileCityTextField == null) {
        break missingId;
      }

      id = R.id.editProfileEmailAddressTextField;
      TextField editProfileEmailAddressTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmailAddressTextField == null) {
        break missingId;
      }

      id = R.id.editProfileFirstNameTextField;
      TextField editProfileFirstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameTextField == null) {
        break missingId;
      }

      id = R.id.editProfileFunctionsContainer;
      ViewGroup editProfileFunctionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFunctionsContainer == null) {
        break missingId;
      }

      id = R.id.editProfileHideEmailSettingView;
      SettingView editProfileHideEmailSettingView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileHideEmailSettingView == null) {
        break missingId;
      }

      id = R.id.editProfileLastNameTextField;
      TextField editProfileLastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastNameTextField == null) {
        break missingId;
      }

      id = R.id.editProfileMobilePhoneNumberTextField;
      TextField editProfileMobilePhoneNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileMobilePhoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.editProfilePhoneNumberTextField;
      TextField editProfilePhoneNumberTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfilePhoneNumberTextField == null) {
        break missingId;
      }

      id = R.id.editProfileStreetTextField;
      TextField editProfileStreetTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileStreetTextField == null) {
        break missingId;
      }

      id = R.id.editProfileZipCodeTextField;
      TextField editProfileZipCodeTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileZipCodeTextField == null) {
        break missingId;
      }

      id = R.id.profilePictureImageView;
      ImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageView == null) {
        break missingId;
      }

      // At this point all fourteen locals are non-null. The arguments must follow the
      // constructor's parameter order; swapping two of the same type, such as two TextFields,
      // would compile and silently bind the wrong views.
      return new ViewEditProfileBinding(rootView, changeGroupPictureButton,
          editProfileAboutTextField, editProfileBirthdayTextField, editProfileCityTextField,
          editProfileEmailAddressTextField, editProfileFirstNameTextField,
          editProfileFunctionsContainer, editProfileHideEmailSettingView,
          editProfileLastNameTextField, editProfileMobilePhoneNumberTextField,
          editProfilePhoneNumberTextField, editProfileStreetTextField, editProfileZipCodeTextField,
          profilePictureImageView);
    }
    // id still holds the value of the lookup that failed. getResourceName gives the full
    // "package:type/entry" form, so a missing zip code field is reported as "Missing required view
    // with ID: app.quanonex.church:id/editProfileZipCodeTextField".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
