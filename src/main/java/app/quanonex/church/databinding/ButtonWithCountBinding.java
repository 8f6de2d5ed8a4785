/*
 * Binds the count button layout: bind finds three required children and reuses the
 * ConstraintLayout root as the container field, then passes all of them to the private
 * constructor. Any child that is missing stops binding with a NullPointerException naming its id,
 * so an instance never holds null views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ButtonWithCountBinding {
  @NonNull
  public final View button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout countContainer;

  @NonNull
  public final MaterialTextView countTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so every instance comes from bind with all five views already checked.
   */
  private ButtonWithCountBinding(@NonNull ConstraintLayout rootView, @NonNull View button,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout countContainer,
      @NonNull MaterialTextView countTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.countContainer = countContainer;
    this.countTextView = countTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonWithCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately on the next step, so
    // bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.button_with_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWithCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container is the root itself, not a lookup, so it cannot take the missing-id path. A root
      // that is not a ConstraintLayout throws ClassCastException here, after button has already
      // been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups go button, count_container, count_text_view, title_text_view. The first one that
      // is absent is the only one reported.
      id = R.id.count_container;
      ConstraintLayout countContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      MaterialTextView countTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      // The field is typed TextView, so any TextView subclass with this id, a MaterialTextView
      // included, passes the cast.
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ButtonWithCountBinding((ConstraintLayout) rootView, button, container,
          countContainer, countTextView, titleTextView);
    }
    // The message names whichever id was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
