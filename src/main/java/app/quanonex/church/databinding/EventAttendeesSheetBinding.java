/*
 * Holds direct references to the views of the event_attendees_sheet layout: three ButtonWithCount
 * choices, a progress indicator, a drag handle, a horizontal scroller, a list and an empty-list
 * text. An instance comes either from inflate, which builds the tree and passes its root to bind,
 * or from bind alone when a tree already exists. bind resolves each child once and throws if any
 * is absent, so every public field is non-null for the life of the object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.RoundedCornersView;
import app.quanonex.church.common.ui.buttons.ButtonWithCount;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class EventAttendeesSheetBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind passes the same object as container.
   */
  @NonNull
  private final RoundedCornersView rootView;

  @NonNull
  public final ButtonWithCount absentButton;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ButtonWithCount attendButton;

  @NonNull
  public final RoundedCornersView container;

  @NonNull
  public final View draggerView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ButtonWithCount maybeButton;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final MaterialTextView zeroItemsTextView;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private EventAttendeesSheetBinding(@NonNull RoundedCornersView rootView,
      @NonNull ButtonWithCount absentButton, @NonNull ProgressBar activityIndicator,
      @NonNull ButtonWithCount attendButton, @NonNull RoundedCornersView container,
      @NonNull View draggerView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ButtonWithCount maybeButton, @NonNull BetterRecyclerView recyclerView,
      @NonNull MaterialTextView zeroItemsTextView) {
    this.rootView = rootView;
    this.absentButton = absentButton;
    this.activityIndicator = activityIndicator;
    this.attendButton = attendButton;
    this.container = container;
    this.draggerView = draggerView;
    this.horizontalScrollView = horizontalScrollView;
    this.maybeButton = maybeButton;
    this.recyclerView = recyclerView;
    this.zeroItemsTextView = zeroItemsTextView;
  }

  @Override
  @NonNull
  public RoundedCornersView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventAttendeesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventAttendeesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root rather than the parent, which bind
    // needs; the parent is still used to build layout params. Attaching is done by hand below, so
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_attendees_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventAttendeesSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps straight past the return to the error path, while id still holds the
    // identifier being searched for.
    missingId: {
      id = R.id.absent_button;
      ButtonWithCount absentButton = ViewBindings.findChildViewById(rootView, id);
      if (absentButton == null) {
        break missingId;
      }

      id = R.id.activity_indicator;
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.attend_button;
      ButtonWithCount attendButton = ViewBindings.findChildViewById(rootView, id);
      if (attendButton == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it gets no missing-view
      // check. A root that is not a RoundedCornersView fails here with ClassCastException.
      RoundedCornersView container = (RoundedCornersView) rootView;

      id = R.id.dragger_view;
      View draggerView = ViewBindings.findChildViewById(rootView, id);
      if (draggerView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.maybe_button;
      ButtonWithCount maybeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.zero_items_text_view;
      MaterialTextView zeroItemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroItemsTextView == null) {
        break missingId;
      }

      return new EventAttendeesSheetBinding((RoundedCornersView) rootView, absentButton,
          activityIndicator, attendButton, container, draggerView, horizontalScrollView,
          maybeButton, recyclerView, zeroItemsTextView);
    }
    // Example: if the first three lookups succeed but dragger_view is absent, id still equals
    // R.id.dragger_view. The message then ends with that full resource name, in
    // package:id/dragger_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
