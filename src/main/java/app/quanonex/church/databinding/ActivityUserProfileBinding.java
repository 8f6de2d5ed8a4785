/*
 * Binds the user profile screen's layout, either by inflating it or by wrapping a view tree that
 * is already inflated, and exposes each of its eighteen required child views as a typed final
 * field next to the root. Both inflate overloads end in bind, which looks up every child by id in
 * a fixed order. If any lookup fails, bind throws before a binding object exists. Only bind calls
 * the private constructor, so a binding instance always holds every view and never holds a partial
 * set.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.ImageButtonWithTitle;
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is assigned once in the constructor and is final, so each one keeps pointing at the
 * same view object for as long as the binding lives.
 */
public final class ActivityUserProfileBinding {
  @NonNull
  public final View backButtonWhiteCircleView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageButtonWithTitle changeProfilePictureButton;

  @NonNull
  public final BetterTextView descriptionTextView;

  @NonNull
  public final ImageButtonWithTitle editProfileButton;

  @NonNull
  public final MaterialTextView functionsTextView;

  @NonNull
  public final BetterGridRecyclerView groupsRecyclerView;

  @NonNull
  public final View imageHeightView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BetterRecyclerView itemsRecyclerView;

  @NonNull
  public final MaterialTextView memberOfTitleTextView;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final MaterialTextView personalInformationTextView;

  @NonNull
  public final ImageButtonWithTitle settingsButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCardView;

  /**
   * The root is kept private and exposed only through getRoot. It is the same object bind
   * received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The constructor is private, so the only way to get an instance is bind (directly or through
   * inflate), which has already checked every argument for null.
   */
  private ActivityUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View backButtonWhiteCircleView, @NonNull ConstraintLayout cardView,
      @NonNull ImageButtonWithTitle changeProfilePictureButton,
      @NonNull BetterTextView descriptionTextView,
      @NonNull ImageButtonWithTitle editProfileButton,
      @NonNull MaterialTextView functionsTextView,
      @NonNull BetterGridRecyclerView groupsRecyclerView, @NonNull View imageHeightView,
      @NonNull ImageView imageView, @NonNull BetterRecyclerView itemsRecyclerView,
      @NonNull MaterialTextView memberOfTitleTextView,
      @NonNull BetterNestedScrollView nestedScrollView,
      @NonNull MaterialTextView personalInformationTextView,
      @NonNull ImageButtonWithTitle settingsButton, @NonNull View statusBarView,
      @NonNull MaterialTextView titleTextView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topCardView) {
    this.rootView = rootView;
    this.backButtonWhiteCircleView = backButtonWhiteCircleView;
    this.cardView = cardView;
    this.changeProfilePictureButton = changeProfilePictureButton;
    this.descriptionTextView = descriptionTextView;
    this.editProfileButton = editProfileButton;
    this.functionsTextView = functionsTextView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.imageHeightView = imageHeightView;
    this.imageView = imageView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.memberOfTitleTextView = memberOfTitleTextView;
    this.nestedScrollView = nestedScrollView;
    this.personalInformationTextView = personalInformationTextView;
    this.settingsButton = settingsButton;
    this.statusBarView = statusBarView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.topCardView = topCardView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached;
   * the caller must add it to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attachToRoot is false. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a break leaves the block, id still
    // names the view that was not found, and the error message below uses it.
    int id;
    // The normal path returns from inside this labeled block. Every failed lookup breaks out of
    // it, so control reaches the code after the block only on failure.
    missingId: {
      // Lookups run in field order and stop at the first miss. If both card_view and toolbar are
      // absent, only card_view is reported.
      id = R.id.back_button_white_circle_view;
      View backButtonWhiteCircleView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWhiteCircleView == null) {
        break missingId;
      }

      id = R.id.card_view;
      // Each cast throws ClassCastException if a view with that id exists but has another type.
      // That is a separate failure from the missing-id path.
      ConstraintLayout cardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_profile_picture_button;
      ImageButtonWithTitle changeProfilePictureButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (changeProfilePictureButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      BetterTextView descriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.edit_profile_button;
      ImageButtonWithTitle editProfileButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.functions_text_view;
      MaterialTextView functionsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (functionsTextView == null) {
        break missingId;
      }

      id = R.id.groups_recycler_view;
      BetterGridRecyclerView groupsRecyclerView = (BetterGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.image_height_view;
      View imageHeightView = ViewBindings.findChildViewById(rootView, id);
      if (imageHeightView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      BetterRecyclerView itemsRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.member_of_title_text_view;
      MaterialTextView memberOfTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (memberOfTitleTextView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.personal_information_text_view;
      MaterialTextView personalInformationTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTextView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButtonWithTitle settingsButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_card_view;
      ConstraintLayout topCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all eighteen lookups have passed. A
      // root of another type therefore gets through every lookup and then fails with
      // ClassCastException.
      return new ActivityUserProfileBinding((CoordinatorLayout) rootView,
          backButtonWhiteCircleView, cardView, changeProfilePictureButton, descriptionTextView,
          editProfileButton, functionsTextView, groupsRecyclerView, imageHeightView, imageView,
          itemsRecyclerView, memberOfTitleTextView, nestedScrollView, personalInformationTextView,
          settingsButton, statusBarView, titleTextView, toolbar, topCardView);
    }
    // getResourceName gives the full name of the id. For example, a missing settings_button yields
    // text of the form package:id/settings_button, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
