/*
 * Binds the event_attendees_view layout and exposes a progress indicator and a text-view button
 * inside its own ConstraintLayout. It also exposes five avatar slots (first to fourth, plus one
 * for the signed-in user), each an AppCompatImageView paired with its FrameLayout container.
 * inflate builds the tree and hands the root to bind. bind finds all thirteen children or throws,
 * so each public field is non-null once an instance exists. Callers reach the ConstraintLayout
 * root through getRoot, since no public field holds it.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class EventAttendeesViewBinding implements ViewBinding {
  /**
   * The layout root, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final MaterialTextView attendeesButton;

  /**
   * A separate ConstraintLayout found by its own id, not the root, so it is checked like any other
   * child.
   */
  @NonNull
  public final ConstraintLayout attendeesButtonContainer;

  /**
   * Each slot has two fields, a FrameLayout container and an image view inside the same tree, and
   * both must be present.
   */
  @NonNull
  public final FrameLayout firstAttendeeContainer;

  @NonNull
  public final AppCompatImageView firstAttendeeImageView;

  @NonNull
  public final FrameLayout fourthAttendeeContainer;

  @NonNull
  public final AppCompatImageView fourthAttendeeImageView;

  @NonNull
  public final FrameLayout secondAttendeeContainer;

  @NonNull
  public final AppCompatImageView secondAttendeeImageView;

  @NonNull
  public final FrameLayout signedInUserAttendeeContainer;

  @NonNull
  public final AppCompatImageView signedInUserAttendeeImageView;

  @NonNull
  public final FrameLayout thirdAttendeeContainer;

  @NonNull
  public final AppCompatImageView thirdAttendeeImageView;

  /**
   * Private; only bind calls it, after confirming each argument was found.
   */
  private EventAttendeesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull MaterialTextView attendeesButton,
      @NonNull ConstraintLayout attendeesButtonContainer,
      @NonNull FrameLayout firstAttendeeContainer,
      @NonNull AppCompatImageView firstAttendeeImageView,
      @NonNull FrameLayout fourthAttendeeContainer,
      @NonNull AppCompatImageView fourthAttendeeImageView,
      @NonNull FrameLayout secondAttendeeContainer,
      @NonNull AppCompatImageView secondAttendeeImageView,
      @NonNull FrameLayout signedInUserAttendeeContainer,
      @NonNull AppCompatImageView signedInUserAttendeeImageView,
      @NonNull FrameLayout thirdAttendeeContainer,
      @NonNull AppCompatImageView thirdAttendeeImageView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.attendeesButton = attendeesButton;
    this.attendeesButtonContainer = attendeesButtonContainer;
    this.firstAttendeeContainer = firstAttendeeContainer;
    this.firstAttendeeImageView = firstAttendeeImageView;
    this.fourthAttendeeContainer = fourthAttendeeContainer;
    this.fourthAttendeeImageView = fourthAttendeeImageView;
    this.secondAttendeeContainer = secondAttendeeContainer;
    this.secondAttendeeImageView = secondAttendeeImageView;
    this.signedInUserAttendeeContainer = signedInUserAttendeeContainer;
    this.signedInUserAttendeeImageView = signedInUserAttendeeImageView;
    this.thirdAttendeeContainer = thirdAttendeeContainer;
    this.thirdAttendeeImageView = thirdAttendeeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAttendeesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAttendeesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects rather
    // than the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.event_attendees_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAttendeesViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the identifier that was not
    // found.
    missingId: {
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.attendees_button;
      MaterialTextView attendeesButton = ViewBindings.findChildViewById(rootView, id);
      if (attendeesButton == null) {
        break missingId;
      }

      id = R.id.attendees_button_container;
      ConstraintLayout attendeesButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (attendeesButtonContainer == null) {
        break missingId;
      }

      // The fourth slot's views are checked before the second and third because of that
      // alphabetical order.
      id = R.id.first_attendee_container;
      FrameLayout firstAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.first_attendee_image_view;
      AppCompatImageView firstAttendeeImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstAttendeeImageView == null) {
        break missingId;
      }

      id = R.id.fourth_attendee_container;
      FrameLayout fourthAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.fourth_attendee_image_view;
      AppCompatImageView fourthAttendeeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthAttendeeImageView == null) {
        break missingId;
      }

      id = R.id.second_attendee_container;
      FrameLayout secondAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.second_attendee_image_view;
      AppCompatImageView secondAttendeeImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondAttendeeImageView == null) {
        break missingId;
      }

      id = R.id.signed_in_user_attendee_container;
      FrameLayout signedInUserAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (signedInUserAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.signed_in_user_attendee_image_view;
      AppCompatImageView signedInUserAttendeeImageView = ViewBindings.findChildViewById(rootView, id);
      if (signedInUserAttendeeImageView == null) {
        break missingId;
      }

      id = R.id.third_attendee_container;
      FrameLayout thirdAttendeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdAttendeeContainer == null) {
        break missingId;
      }

      id = R.id.third_attendee_image_view;
      AppCompatImageView thirdAttendeeImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAttendeeImageView == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed. A root of another type therefore
      // gives ClassCastException only when every child exists.
      return new EventAttendeesViewBinding((ConstraintLayout) rootView, activityIndicator,
          attendeesButton, attendeesButtonContainer, firstAttendeeContainer, firstAttendeeImageView,
          fourthAttendeeContainer, fourthAttendeeImageView, secondAttendeeContainer,
          secondAttendeeImageView, signedInUserAttendeeContainer, signedInUserAttendeeImageView,
          thirdAttendeeContainer, thirdAttendeeImageView);
    }
    // Example: with signed_in_user_attendee_image_view absent, id here equals that identifier. The
    // exception text reads "Missing required view with ID: " followed by its resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
