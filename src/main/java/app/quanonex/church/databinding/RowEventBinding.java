/*
 * Wraps the event-row layout, exposing its text, image and plain-view children as final fields
 * that bind has already checked for null. inflate always produces an unattached root first and
 * hands it to bind. bind checks all ten ids in a fixed order and throws on the first one it cannot
 * find, so a partly filled binding is never returned. Fields typed as plain View accept any widget
 * class in the layout, while the TextView and ImageView fields require those classes or
 * subclasses.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.row_event.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowEventBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as View, so the layout may use any view class for this id; only the ImageView-typed
   * field below constrains its view's class.
   */
  @NonNull
  public final View attachmentsImageView;

  @NonNull
  public final View button;

  @NonNull
  public final TextView dayOfDaysTextView;

  /**
   * Unlike the container and placeholder beside it, this field is typed ImageView, so the view
   * with this id must be an ImageView or subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView groupImageView;

  @NonNull
  public final View groupImageViewContainer;

  @NonNull
  public final View groupImageViewPlaceHolder;

  @NonNull
  public final TextView groupNameTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller and passes the views in the same order as its lookups.
   */
  private RowEventBinding(@NonNull View rootView, @NonNull View attachmentsImageView,
      @NonNull View button, @NonNull TextView dayOfDaysTextView, @NonNull ImageView groupImageView,
      @NonNull View groupImageViewContainer, @NonNull View groupImageViewPlaceHolder,
      @NonNull TextView groupNameTextView, @NonNull TextView locationTextView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.attachmentsImageView = attachmentsImageView;
    this.button = button;
    this.dayOfDaysTextView = dayOfDaysTextView;
    this.groupImageView = groupImageView;
    this.groupImageViewContainer = groupImageViewContainer;
    this.groupImageViewPlaceHolder = groupImageViewPlaceHolder;
    this.groupNameTextView = groupNameTextView;
    this.locationTextView = locationTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root is inflated without any parent's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_event, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root even after attaching, so getRoot returns the row itself
    // rather than the parent.
    return bind(root);
  }

  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss, and id then still holds that miss, which is all the code
      // after the block needs to build its message.
      id = R.id.attachmentsImageView;
      View attachmentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsImageView == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dayOfDaysTextView;
      TextView dayOfDaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfDaysTextView == null) {
        break missingId;
      }

      id = R.id.groupImageView;
      // The generic result is cast to ImageView on assignment, so a view of another class with
      // this id throws ClassCastException here instead of reaching the null check.
      ImageView groupImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupImageView == null) {
        break missingId;
      }

      id = R.id.groupImageViewContainer;
      View groupImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupImageViewContainer == null) {
        break missingId;
      }

      id = R.id.groupImageViewPlaceHolder;
      View groupImageViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (groupImageViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached after all ten checks pass, so every field of the new binding is non-null.
      return new RowEventBinding(rootView, attachmentsImageView, button, dayOfDaysTextView,
          groupImageView, groupImageViewContainer, groupImageViewPlaceHolder, groupNameTextView,
          locationTextView, timeTextView, titleTextView);
    }
    // For example, a layout lacking both groupNameTextView and timeTextView reports
    // groupNameTextView, since it is looked up earlier; getResourceName gives it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
