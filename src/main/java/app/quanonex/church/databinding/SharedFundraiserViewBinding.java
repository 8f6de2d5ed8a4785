/*
 * Wraps the fundraiser layout so callers reach its child views through typed final fields instead
 * of repeated lookups. A binding comes either from inflate, which inflates the layout and hands
 * the new root to bind, or from bind called on a view inflated elsewhere. Bind looks up each child
 * by id, in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException naming that id, so a binding that is returned has every field filled. After
 * construction nothing is reassigned, and the fields stay handles into the one view tree.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedFundraiserViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the container field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View button;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final ImageView fundraiserImageView;

  @NonNull
  public final MaterialButton giveButton;

  @NonNull
  public final MaterialTextView giveToTextView;

  @NonNull
  public final ImageView imageOverlayView;

  @NonNull
  public final ImageView imagePlaceholderView;

  @NonNull
  public final MaterialTextView nameTextView;

  private SharedFundraiserViewBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageButton deleteButton,
      @NonNull ImageView fundraiserImageView, @NonNull MaterialButton giveButton,
      @NonNull MaterialTextView giveToTextView, @NonNull ImageView imageOverlayView,
      @NonNull ImageView imagePlaceholderView, @NonNull MaterialTextView nameTextView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.deleteButton = deleteButton;
    this.fundraiserImageView = fundraiserImageView;
    this.giveButton = giveButton;
    this.giveToTextView = giveToTextView;
    this.imageOverlayView = imageOverlayView;
    this.imagePlaceholderView = imagePlaceholderView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root receives no parent-derived layout params and is left
   * unattached.
   */
  @NonNull
  public static SharedFundraiserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedFundraiserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and attaching is done by hand below. A non-null parent still lets the
    // inflater build layout params that suit it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.shared_fundraiser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedFundraiserViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not through the
      // missing-id path; this happens only after the button lookup succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.deleteButton;
      // Each cast assumes the view under that id has this class or a subclass; any other type
      // throws ClassCastException.
      AppCompatImageButton deleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fundraiserImageView;
      ImageView fundraiserImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fundraiserImageView == null) {
        break missingId;
      }

      id = R.id.giveButton;
      MaterialButton giveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (giveButton == null) {
        break missingId;
      }

      id = R.id.giveToTextView;
      MaterialTextView giveToTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (giveToTextView == null) {
        break missingId;
      }

      id = R.id.imageOverlayView;
      ImageView imageOverlayView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOverlayView == null) {
        break missingId;
      }

      id = R.id.imagePlaceholderView;
      ImageView imagePlaceholderView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceholderView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new SharedFundraiserViewBinding((ConstraintLayout) rootView, button, container,
          deleteButton, fundraiserImageView, giveButton, giveToTextView, imageOverlayView,
          imagePlaceholderView, nameTextView);
    }
    // id still holds the last id tried, the one whose lookup returned null. When several views are
    // missing, the first in the order above is named, e.g. with both giveButton and nameTextView
    // absent, the message names giveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
