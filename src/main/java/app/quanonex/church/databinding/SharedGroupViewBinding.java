/*
 * Gives typed access to the children of the shared group layout, found once by id and held in
 * final fields. Inflate creates the layout, attaches it to a parent only when asked, and passes
 * the root to bind. Bind checks ids in a set order and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first missing id. The root
 * doubles as the container field, so the two always refer to the same ConstraintLayout.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedGroupViewBinding implements ViewBinding {
  /**
   * Same instance as sharedGroupContainer, which bind takes from the root rather than by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton sharedGroupActionButton;

  @NonNull
  public final ProgressBar sharedGroupActivityIndicator;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sharedGroupButton;

  @NonNull
  public final ConstraintLayout sharedGroupContainer;

  @NonNull
  public final AppCompatImageButton sharedGroupDeleteButton;

  /**
   * The view under this id must be a BetterTextView or subclass; a plain TextView there makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final BetterTextView sharedGroupDeletedTextView;

  @NonNull
  public final MaterialTextView sharedGroupDescriptionTextView;

  @NonNull
  public final ImageView sharedGroupImageView;

  @NonNull
  public final MaterialTextView sharedGroupNameTextView;

  private SharedGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton sharedGroupActionButton,
      @NonNull ProgressBar sharedGroupActivityIndicator, @NonNull View sharedGroupButton,
      @NonNull ConstraintLayout sharedGroupContainer,
      @NonNull AppCompatImageButton sharedGroupDeleteButton,
      @NonNull BetterTextView sharedGroupDeletedTextView,
      @NonNull MaterialTextView sharedGroupDescriptionTextView,
      @NonNull ImageView sharedGroupImageView,
      @NonNull MaterialTextView sharedGroupNameTextView) {
    this.rootView = rootView;
    this.sharedGroupActionButton = sharedGroupActionButton;
    this.sharedGroupActivityIndicator = sharedGroupActivityIndicator;
    this.sharedGroupButton = sharedGroupButton;
    this.sharedGroupContainer = sharedGroupContainer;
    this.sharedGroupDeleteButton = sharedGroupDeleteButton;
    this.sharedGroupDeletedTextView = sharedGroupDeletedTextView;
    this.sharedGroupDescriptionTextView = sharedGroupDescriptionTextView;
    this.sharedGroupImageView = sharedGroupImageView;
    this.sharedGroupNameTextView = sharedGroupNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens manually below rather than through the inflater. Passing true for
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.shared_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedGroupViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // The lookup order decides which id the error reports when several are missing. Here the
      // action button is checked first.
      id = R.id.shared_group_action_button;
      MaterialButton sharedGroupActionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupActionButton == null) {
        break missingId;
      }

      id = R.id.shared_group_activity_indicator;
      ProgressBar sharedGroupActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupActivityIndicator == null) {
        break missingId;
      }

      id = R.id.shared_group_button;
      View sharedGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupButton == null) {
        break missingId;
      }

      // The root cast happens only after the three lookups above succeed. A missing action button
      // is therefore reported before a wrong root type is noticed.
      ConstraintLayout sharedGroupContainer = (ConstraintLayout) rootView;

      id = R.id.shared_group_delete_button;
      AppCompatImageButton sharedGroupDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupDeleteButton == null) {
        break missingId;
      }

      id = R.id.shared_group_deleted_text_view;
      // Casts like this throw ClassCastException when the found view has another type; that
      // failure bypasses the missing-id message.
      BetterTextView sharedGroupDeletedTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupDeletedTextView == null) {
        break missingId;
      }

      id = R.id.shared_group_description_text_view;
      MaterialTextView sharedGroupDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.shared_group_image_view;
      ImageView sharedGroupImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupImageView == null) {
        break missingId;
      }

      id = R.id.shared_group_name_text_view;
      MaterialTextView sharedGroupNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedGroupNameTextView == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored as
      // sharedGroupContainer.
      return new SharedGroupViewBinding((ConstraintLayout) rootView, sharedGroupActionButton,
          sharedGroupActivityIndicator, sharedGroupButton, sharedGroupContainer,
          sharedGroupDeleteButton, sharedGroupDeletedTextView, sharedGroupDescriptionTextView,
          sharedGroupImageView, sharedGroupNameTextView);
    }
    // id is left at the value whose lookup returned null, so the message names exactly the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
