/*
 * Binds the row_event_attendee layout to its ConstraintLayout root, two text views and a
 * ThumbnailView. bind takes the container field from the root itself and looks up the other three
 * views by ID, throwing on the first that is absent. The inflate overloads build the tree and
 * delegate to bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

import androidx.viewbinding.ViewBindings;

public final class RowEventAttendeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, filled from the root by bind rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Declared as TextView, so any TextView subclass with this ID passes the cast in bind.
   */
  @NonNull
  public final TextView functionsTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ThumbnailView thumbnailView;

  private RowEventAttendeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView functionsTextView,
      @NonNull TextView nameTextView, @NonNull ThumbnailView thumbnailView) {
    this.rootView = rootView;
    this.container = container;
    this.functionsTextView = functionsTextView;
    this.nameTextView = nameTextView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_event_attendee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventAttendeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast from rootView without any lookup, so the container cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any ID is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.functions_text_view;
      TextView functionsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (functionsTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ThumbnailView thumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // rootView fills both the root and the container parameter.
      return new RowEventAttendeeBinding((ConstraintLayout) rootView, container, functionsTextView,
          nameTextView, thumbnailView);
    }
    // id names the first lookup that returned null; with functions_text_view present and
    // name_text_view absent, the message names name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
