/*
 * Holds typed references to the views of the activity_create_or_edit_group layout, covering the
 * picture, name, description, group type, warning and continue controls. Either inflate overload
 * creates the tree and passes its root to bind. bind looks up each view by ID in field-name order,
 * breaks out at the first null to throw an error naming that ID, and otherwise calls the private
 * constructor. contentCoordinator is not looked up: it is the root cast to CoordinatorLayout, so
 * it is the same object that getRoot returns.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextField;
import app.quanonex.church.common.ui.widget.BetterEditText;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCreateOrEditGroupBinding implements ViewBinding {
  /**
   * The same object as contentCoordinator, because bind assigns the one root view to both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final AppCompatImageView chevronDownImageView;

  @NonNull
  public final AppCompatImageView choosePictureImageView;

  @NonNull
  public final MaterialTextView choosePictureTextView;

  /**
   * Filled from the root view in bind rather than by an ID lookup, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FloatingActionButton continueButton;

  /**
   * Typed BetterTextField, whereas nameEditText is a BetterEditText. bind casts each one to its
   * own class, so the layout must use those classes under these IDs.
   */
  @NonNull
  public final BetterTextField descriptionTextField;

  @NonNull
  public final MaterialTextView groupRestrictedTextView;

  @NonNull
  public final MaterialTextView groupTypeDescriptionTextView;

  @NonNull
  public final AppCompatImageView groupTypeImageView;

  @NonNull
  public final MaterialTextView groupTypeTextView;

  @NonNull
  public final BetterEditText nameEditText;

  @NonNull
  public final MaterialTextView nameTextView;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout pictureContainer;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView fields, so any ImageView subclass
   * under this ID passes the cast in bind.
   */
  @NonNull
  public final ImageView pictureImageView;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final ConstraintLayout warningContainer;

  @NonNull
  public final AppCompatImageView warningImageView;

  @NonNull
  public final MaterialTextView warningTextView;

  /**
   * Parameters must arrive in field order. Several neighbours share a type, such as
   * groupTypeDescriptionTextView and groupTypeTextView, so a swap would compile and silently bind
   * the wrong views.
   */
  private ActivityCreateOrEditGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator,
      @NonNull AppCompatImageView chevronDownImageView,
      @NonNull AppCompatImageView choosePictureImageView,
      @NonNull MaterialTextView choosePictureTextView,
      @NonNull CoordinatorLayout contentCoordinator,
      @NonNull FloatingActionButton continueButton,
      @NonNull BetterTextField descriptionTextField,
      @NonNull MaterialTextView groupRestrictedTextView,
      @NonNull MaterialTextView groupTypeDescriptionTextView,
      @NonNull AppCompatImageView groupTypeImageView, @NonNull MaterialTextView groupTypeTextView,
      @NonNull BetterEditText nameEditText, @NonNull MaterialTextView nameTextView,
      @NonNull BetterNestedScrollView nestedScrollView,
      @NonNull ConstraintLayout pictureContainer, @NonNull ImageView pictureImageView,
      @NonNull ConstraintLayout settingsContainer, @NonNull ConstraintLayout warningContainer,
      @NonNull AppCompatImageView warningImageView, @NonNull MaterialTextView warningTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.chevronDownImageView = chevronDownImageView;
    this.choosePictureImageView = choosePictureImageView;
    this.choosePictureTextView = choosePictureTextView;
    this.contentCoordinator = contentCoordinator;
    this.continueButton = continueButton;
    this.descriptionTextField = descriptionTextField;
    this.groupRestrictedTextView = groupRestrictedTextView;
    this.groupTypeDescriptionTextView = groupTypeDescriptionTextView;
    this.groupTypeImageView = groupTypeImageView;
    this.groupTypeTextView = groupTypeTextView;
    this.nameEditText = nameEditText;
    this.nameTextView = nameTextView;
    this.nestedScrollView = nestedScrollView;
    this.pictureContainer = pictureContainer;
    this.pictureImageView = pictureImageView;
    this.settingsContainer = settingsContainer;
    this.warningContainer = warningContainer;
    this.warningImageView = warningImageView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached, without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so that the inflater
    // returns the layout's own root, which bind needs, and not the parent.
    View root = inflater.inflate(R.layout.activity_create_or_edit_group, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrEditGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this block with id still set to the ID that was searched,
    // and the lines after the block report it. No lookup runs after the first failure.
    missingId: {
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.chevronDownImageView;
      AppCompatImageView chevronDownImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronDownImageView == null) {
        break missingId;
      }

      id = R.id.choosePictureImageView;
      AppCompatImageView choosePictureImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (choosePictureImageView == null) {
        break missingId;
      }

      id = R.id.choosePictureTextView;
      MaterialTextView choosePictureTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (choosePictureTextView == null) {
        break missingId;
      }

      // Taken from the root, not found by ID. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first four lookups succeed but before any later missing
      // view could be reported.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.continueButton;
      FloatingActionButton continueButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextField;
      BetterTextField descriptionTextField = (BetterTextField) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextField == null) {
        break missingId;
      }

      id = R.id.groupRestrictedTextView;
      MaterialTextView groupRestrictedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupRestrictedTextView == null) {
        break missingId;
      }

      id = R.id.groupTypeDescriptionTextView;
      MaterialTextView groupTypeDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTypeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.groupTypeImageView;
      AppCompatImageView groupTypeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupTypeImageView == null) {
        break missingId;
      }

      id = R.id.groupTypeTextView;
      MaterialTextView groupTypeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTypeTextView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      BetterEditText nameEditText = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pictureContainer;
      ConstraintLayout pictureContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      // Casting to ImageView accepts AppCompatImageView and other subclasses as well.
      ImageView pictureImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      ConstraintLayout settingsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.warningContainer;
      ConstraintLayout warningContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      AppCompatImageView warningImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      MaterialTextView warningTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving the same object already held in
      // contentCoordinator.
      return new ActivityCreateOrEditGroupBinding((CoordinatorLayout) rootView, activityIndicator,
          chevronDownImageView, choosePictureImageView, choosePictureTextView, contentCoordinator,
          continueButton, descriptionTextField, groupRestrictedTextView,
          groupTypeDescriptionTextView, groupTypeImageView, groupTypeTextView, nameEditText,
          nameTextView, nestedScrollView, pictureContainer, pictureImageView, settingsContainer,
          warningContainer, warningImageView, warningTextView);
    }
    // For example, if pictureContainer and warningTextView are both absent, the lookups stop at
    // pictureContainer, and the message ends in id/pictureContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
