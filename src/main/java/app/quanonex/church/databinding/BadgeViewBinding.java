/*
 * Binds the badge layout: it inflates or wraps the tree, requires its one child text view, and
 * exposes that view together with the root FrameLayout, which is also published as badgeView.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class BadgeViewBinding {
  @NonNull
  public final FrameLayout badgeView;

  @NonNull
  public final MaterialTextView badgeTextView;

  @NonNull
  private final FrameLayout rootView;

  private BadgeViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView badgeTextView,
      @NonNull FrameLayout badgeView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.badgeTextView = badgeTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_text_view;
      MaterialTextView badgeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      // badgeView is the root cast rather than a looked-up child, so it can never take the
      // missing-id path. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout badgeView = (FrameLayout) rootView;

      return new BadgeViewBinding((FrameLayout) rootView, badgeTextView, badgeView);
    }
    // badge_text_view is the only id looked up, so this message can only ever name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
