/*
 * Wraps the information screen layout, whose root is a CoordinatorLayout, and exposes fifteen of
 * its descendants as typed public fields. These are the logo container, text views, social image
 * buttons, list items, share button, scroll view and toolbar. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated view to bind; both paths end in
 * bind. Bind looks up every child by ID in a fixed order and either returns a fully populated
 * instance or throws a NullPointerException naming the first missing ID. No state is shared
 * between instances, and a binding holds only references to views that already exist.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.RoundedCornersView;
import app.quanonex.church.common.ui.SingleLineItem;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RoundedCornersView quanoNexLogoContainer;

  @NonNull
  public final MaterialTextView informationDescriptionTextView;

  @NonNull
  public final AppCompatImageButton informationFacebookButton;

  @NonNull
  public final AppCompatImageView informationImageView;

  @NonNull
  public final AppCompatImageButton informationInstagramButton;

  @NonNull
  public final SingleLineItem informationLearnMoreItem;

  @NonNull
  public final AppCompatImageButton informationLinkedInButton;

  @NonNull
  public final MaterialButton informationTellOthersButton;

  @NonNull
  public final SingleLineItem informationTellUsItem;

  @NonNull
  public final MaterialTextView informationTitleTextView;

  @NonNull
  public final AppCompatImageButton informationTwitterButton;

  @NonNull
  public final MaterialTextView informationVersionTextView;

  @NonNull
  public final BetterNestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever left null.
   */
  private ViewInformationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoundedCornersView quanoNexLogoContainer,
      @NonNull MaterialTextView informationDescriptionTextView,
      @NonNull AppCompatImageButton informationFacebookButton,
      @NonNull AppCompatImageView informationImageView,
      @NonNull AppCompatImageButton informationInstagramButton,
      @NonNull SingleLineItem informationLearnMoreItem,
      @NonNull AppCompatImageButton informationLinkedInButton,
      @NonNull MaterialButton informationTellOthersButton,
      @NonNull SingleLineItem informationTellUsItem,
      @NonNull MaterialTextView informationTitleTextView,
      @NonNull AppCompatImageButton informationTwitterButton,
      @NonNull MaterialTextView informationVersionTextView,
      @NonNull BetterNestedScrollView nestedScrollView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarContainer) {
    this.rootView = rootView;
    this.quanoNexLogoContainer = quanoNexLogoContainer;
    this.informationDescriptionTextView = informationDescriptionTextView;
    this.informationFacebookButton = informationFacebookButton;
    this.informationImageView = informationImageView;
    this.informationInstagramButton = informationInstagramButton;
    this.informationLearnMoreItem = informationLearnMoreItem;
    this.informationLinkedInButton = informationLinkedInButton;
    this.informationTellOthersButton = informationTellOthersButton;
    this.informationTellUsItem = informationTellUsItem;
    this.informationTitleTextView = informationTitleTextView;
    this.informationTwitterButton = informationTwitterButton;
    this.informationVersionTextView = informationVersionTextView;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because the inflater would otherwise return the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_information, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers that
    // attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one. For example, if both the logo container and the toolbar are missing, the error
      // reports quanoNexLogoContainer.
      id = R.id.quanoNexLogoContainer;
      // findChildViewById searches the descendants of rootView but not rootView itself. If the
      // view found under this ID has a different class, the cast throws ClassCastException instead
      // of reporting a missing ID.
      RoundedCornersView quanoNexLogoContainer = (RoundedCornersView) ViewBindings.findChildViewById(rootView, id);
      if (quanoNexLogoContainer == null) {
        break missingId;
      }

      id = R.id.informationDescriptionTextView;
      MaterialTextView informationDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (informationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.informationFacebookButton;
      AppCompatImageButton informationFacebookButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (informationFacebookButton == null) {
        break missingId;
      }

      id = R.id.informationImageView;
      AppCompatImageView informationImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (informationImageView == null) {
        break missingId;
      }

      id = R.id.informationInstagramButton;
      AppCompatImageButton informationInstagramButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (informationInstagramButton == null) {
        break missingId;
      }

      id = R.id.informationLearnMoreItem;
      SingleLineItem informationLearnMoreItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (informationLearnMoreItem == null) {
        break missingId;
      }

      id = R.id.informationLinkedInButton;
      AppCompatImageButton informationLinkedInButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (informationLinkedInButton == null) {
        break missingId;
      }

      id = R.id.informationTellOthersButton;
      MaterialButton informationTellOthersButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (informationTellOthersButton == null) {
        break missingId;
      }

      id = R.id.informationTellUsItem;
      SingleLineItem informationTellUsItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
      if (informationTellUsItem == null) {
        break missingId;
      }

      id = R.id.informationTitleTextView;
      MaterialTextView informationTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (informationTitleTextView == null) {
        break missingId;
      }

      id = R.id.informationTwitterButton;
      AppCompatImageButton informationTwitterButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (informationTwitterButton == null) {
        break missingId;
      }

      id = R.id.informationVersionTextView;
      MaterialTextView informationVersionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (informationVersionTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      BetterNestedScrollView nestedScrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Several arguments share a type: four image buttons, three text views and two list items.
      // Swapping two of them here would still compile but would wire the wrong view into a field,
      // so the order must match the constructor exactly.
      return new ViewInformationBinding((CoordinatorLayout) rootView, quanoNexLogoContainer,
          informationDescriptionTextView, informationFacebookButton, informationImageView,
          informationInstagramButton, informationLearnMoreItem, informationLinkedInButton,
          informationTellOthersButton, informationTellUsItem, informationTitleTextView,
          informationTwitterButton, informationVersionTextView, nestedScrollView, toolbar,
          toolbarContainer);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing toolbar gives a
    // message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
