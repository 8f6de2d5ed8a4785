/*
 * Gives typed access to nine views of the view_create_profile layout: two TextField inputs, a
 * ProgressBar, an ImageView and five held as plain View. Both inflate overloads hand the inflated
 * root to bind, which checks each id in order. It throws NullPointerException for the first id
 * that is absent and otherwise builds the binding through the private constructor. The binding
 * keeps only these final references and no other state.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_create_profile.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewCreateProfileBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate it is the layout's own root rather than the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View chooseProfilePictureButton;

  @NonNull
  public final View chooseProfilePictureTextView;

  @NonNull
  public final View createProfileActivityIndicator;

  @NonNull
  public final View createProfileFinishButton;

  @NonNull
  public final ProgressBar createProfileProgressBar;

  @NonNull
  public final TextField editProfileFirstNameTextField;

  @NonNull
  public final TextField editProfileLastNameTextField;

  @NonNull
  public final View profilePictureCardView;

  @NonNull
  public final ImageView profilePictureImageView;

  /**
   * The constructor is private and bind is its only caller, so no field can be null in any
   * instance.
   */
  private ViewCreateProfileBinding(@NonNull View rootView, @NonNull View chooseProfilePictureButton,
      @NonNull View chooseProfilePictureTextView, @NonNull View createProfileActivityIndicator,
      @NonNull View createProfileFinishButton, @NonNull ProgressBar createProfileProgressBar,
      @NonNull TextField editProfileFirstNameTextField,
      @NonNull TextField editProfileLastNameTextField, @NonNull View profilePictureCardView,
      @NonNull ImageView profilePictureImageView) {
    this.rootView = rootView;
    this.chooseProfilePictureButton = chooseProfilePictureButton;
    this.chooseProfilePictureTextView = chooseProfilePictureTextView;
    this.createProfileActivityIndicator = createProfileActivityIndicator;
    this.createProfileFinishButton = createProfileFinishButton;
    this.createProfileProgressBar = createProfileProgressBar;
    this.editProfileFirstNameTextField = editProfileFirstNameTextField;
    this.editProfileLastNameTextField = editProfileLastNameTextField;
    this.profilePictureCardView = profilePictureCardView;
    this.profilePictureImageView = profilePictureImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent makes LayoutInflater drop the root element's layout_ attributes; the
    // container that adds the view later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_create_profile, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed check breaks to the code after the block; only a run through all nine checks
    // reaches the return.
    missingId: {
      id = R.id.chooseProfilePictureButton;
      View chooseProfilePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePictureButton == null) {
        break missingId;
      }

      id = R.id.chooseProfilePictureTextView;
      View chooseProfilePictureTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseProfilePictureTextView == null) {
        break missingId;
      }

      id = R.id.createProfileActivityIndicator;
      View createProfileActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (createProfileActivityIndicator == null) {
        break missingId;
      }

      id = R.id.createProfileFinishButton;
      View createProfileFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (createProfileFinishButton == null) {
        break missingId;
      }

      id = R.id.createProfileProgressBar;
      // The result is cast to ProgressBar at this assignment, so a view found under this id of
      // another class throws ClassCastException instead of the missing-view error.
      ProgressBar createProfileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (createProfileProgressBar == null) {
        break missingId;
      }

      id = R.id.editProfileFirstNameTextField;
      TextField editProfileFirstNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileFirstNameTextField == null) {
        break missingId;
      }

      // Order decides what is reported: if both name fields are missing, the first-name check
      // breaks first and only editProfileFirstNameTextField is named.
      id = R.id.editProfileLastNameTextField;
      TextField editProfileLastNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLastNameTextField == null) {
        break missingId;
      }

      id = R.id.profilePictureCardView;
      View profilePictureCardView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureCardView == null) {
        break missingId;
      }

      // The ImageView cast here is the last typed check; the View-typed lookups before it can fail
      // only by absence.
      id = R.id.profilePictureImageView;
      ImageView profilePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageView == null) {
        break missingId;
      }

      return new ViewCreateProfileBinding(rootView, chooseProfilePictureButton,
          chooseProfilePictureTextView, createProfileActivityIndicator, createProfileFinishButton,
          createProfileProgressBar, editProfileFirstNameTextField, editProfileLastNameTextField,
          profilePictureCardView, profilePictureImageView);
    }
    // id holds the id of the failed lookup; getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
