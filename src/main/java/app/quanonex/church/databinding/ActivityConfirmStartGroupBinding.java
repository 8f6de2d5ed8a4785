/*
 * Holds typed references to the views of the activity_confirm_start_group layout, so callers can
 * reach them without looking each one up. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind finds each child by ID in turn, throws at the first one
 * that is absent, and otherwise passes them all to the private constructor. The root must be a
 * CoordinatorLayout because bind casts it, and getRoot returns that same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityConfirmStartGroupBinding implements ViewBinding {
  /**
   * The root of the bound tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Private, so every instance comes from bind, which has already rejected any null view before
   * calling here.
   */
  private ActivityConfirmStartGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull MaterialButton backButton,
      @NonNull MaterialButton confirmButton, @NonNull MaterialTextView descriptionTextView,
      @NonNull AppCompatImageView imageView, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmStartGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the
    // root's layout_ attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmStartGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done separately below because inflating with attachToRoot true would return the parent, and
    // bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_confirm_start_group, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmStartGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that was searched
    // for, and the code after the block reports it. Lookups run in field-name order, so if both
    // backButton and titleTextView are absent, only backButton is named.
    missingId: {
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast is reached only after all six lookups succeed, and it throws ClassCastException
      // if the root is not a CoordinatorLayout.
      return new ActivityConfirmStartGroupBinding((CoordinatorLayout) rootView, activityIndicator,
          backButton, confirmButton, descriptionTextView, imageView, titleTextView);
    }
    // getResourceName returns the package:type/entry form, so a missing backButton gives a message
    // ending in id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
