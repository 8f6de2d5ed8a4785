/*
 * Binds the page_user_detail layout, whose root is a FrameLayout, to one final field per required
 * child view, nineteen in all. Callers reach each widget without their own findViewById calls. The
 * inflate methods build the tree and pass its root to bind. bind looks up each child by id in a
 * fixed order and casts it, and it calls the private constructor only once all of them are found.
 * The first absent id ends the search and is named in a NullPointerException, so any later missing
 * ids stay unreported until that one is present.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.media.ImageButtonWithTitle;
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PageUserDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to FrameLayout only after all nineteen lookups
   * pass, so a root of another class fails late, with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout contactInfoCardView;

  @NonNull
  public final BetterTextView descriptionTextView;

  @NonNull
  public final MaterialTextView functionsTextView;

  @NonNull
  public final ConstraintLayout groupsCardView;

  /**
   * Typed as the grid recycler class, while itemsRecyclerView uses BetterRecyclerView. Each id
   * must map to its own class in the layout, or bind's cast throws.
   */
  @NonNull
  public final BetterGridRecyclerView groupsRecyclerView;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * Held as a plain View, so bind applies no cast to it and any widget class with this id is
   * accepted.
   */
  @NonNull
  public final View imageHeightView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BetterRecyclerView itemsRecyclerView;

  @NonNull
  public final ImageButtonWithTitle mailButton;

  @NonNull
  public final MaterialTextView memberOfTitleTextView;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final MaterialTextView personalInformationTextView;

  @NonNull
  public final MaterialTextView picturePlaceholderTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final ConstraintLayout topCardView;

  @NonNull
  public final ImageButtonWithTitle whatsappButton;

  /**
   * Takes the views in the same alphabetical order as the fields. Every argument arrives from bind
   * after its null check, so no field is ever null.
   */
  private PageUserDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull ConstraintLayout cardView,
      @NonNull ConstraintLayout contactInfoCardView, @NonNull BetterTextView descriptionTextView,
      @NonNull MaterialTextView functionsTextView, @NonNull ConstraintLayout groupsCardView,
      @NonNull BetterGridRecyclerView groupsRecyclerView,
      @NonNull ConstraintLayout imageContainer, @NonNull View imageHeightView,
      @NonNull ImageView imageView, @NonNull BetterRecyclerView itemsRecyclerView,
      @NonNull ImageButtonWithTitle mailButton, @NonNull MaterialTextView memberOfTitleTextView,
      @NonNull BetterNestedScrollView nestedScrollView,
      @NonNull MaterialTextView personalInformationTextView,
      @NonNull MaterialTextView picturePlaceholderTextView,
      @NonNull MaterialTextView titleTextView, @NonNull ConstraintLayout topCardView,
      @NonNull ImageButtonWithTitle whatsappButton) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.cardView = cardView;
    this.contactInfoCardView = contactInfoCardView;
    this.descriptionTextView = descriptionTextView;
    this.functionsTextView = functionsTextView;
    this.groupsCardView = groupsCardView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.imageContainer = imageContainer;
    this.imageHeightView = imageHeightView;
    this.imageView = imageView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.mailButton = mailButton;
    this.memberOfTitleTextView = memberOfTitleTextView;
    this.nestedScrollView = nestedScrollView;
    this.personalInformationTextView = personalInformationTextView;
    this.picturePlaceholderTextView = picturePlaceholderTextView;
    this.titleTextView = titleTextView;
    this.topCardView = topCardView;
    this.whatsappButton = whatsappButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets the inflater build layout params from parent without attaching.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.page_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree goes through bind as well, so a layout missing a required child fails here, at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static PageUserDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and skips the constructor call. Execution then reaches the throw
    // below, with id set to the lookup that returned null.
    missingId: {
      id = R.id.activityIndicator;
      // Lookups run in field order. If both activityIndicator and cardView were missing, only
      // activityIndicator would be named.
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contactInfoCardView;
      ConstraintLayout contactInfoCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactInfoCardView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      BetterTextView descriptionTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.functionsTextView;
      MaterialTextView functionsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (functionsTextView == null) {
        break missingId;
      }

      id = R.id.groupsCardView;
      ConstraintLayout groupsCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupsCardView == null) {
        break missingId;
      }

      id = R.id.groupsRecyclerView;
      BetterGridRecyclerView groupsRecyclerView = (BetterGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageHeightView;
      // No cast is applied, matching the plain View field type.
      View imageHeightView = ViewBindings.findChildViewById(rootView, id);
      if (imageHeightView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      BetterRecyclerView itemsRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mailButton;
      ImageButtonWithTitle mailButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (mailButton == null) {
        break missingId;
      }

      id = R.id.memberOfTitleTextView;
      MaterialTextView memberOfTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (memberOfTitleTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.personalInformationTextView;
      MaterialTextView personalInformationTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTextView == null) {
        break missingId;
      }

      id = R.id.picturePlaceholderTextView;
      MaterialTextView picturePlaceholderTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (picturePlaceholderTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topCardView;
      ConstraintLayout topCardView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      // Passing this check means every one of the nineteen lookups found its view.
      id = R.id.whatsappButton;
      ImageButtonWithTitle whatsappButton = (ImageButtonWithTitle) ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      // The root cast happens only here, after the children are found. Unlike the lookups, a
      // failure here surfaces as ClassCastException rather than the missing-view message.
      return new PageUserDetailBinding((FrameLayout) rootView, activityIndicator, cardView,
          contactInfoCardView, descriptionTextView, functionsTextView, groupsCardView,
          groupsRecyclerView, imageContainer, imageHeightView, imageView, itemsRecyclerView,
          mailButton, memberOfTitleTextView, nestedScrollView, personalInformationTextView,
          picturePlaceholderTextView, titleTextView, topCardView, whatsappButton);
    }
    // getResourceName maps the failing id to a package:id/entry name, for example ending in
    // id/whatsappButton, and that name is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
