/*
 * Holds typed references into the row_notification layout: a badge icon, text and card, date-time
 * and message texts, an image container with its image, a like icon, and the root
 * ConstraintLayout. The inflate overloads build the tree and defer to bind. bind checks eight
 * child ids in a fixed order and stops at the first absent one, naming it in a
 * NullPointerException. rowContainer is not looked up, because it is the root view itself, so the
 * field and getRoot return the same object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowNotificationBinding implements ViewBinding {
  /**
   * Layout root; the same object is also exposed publicly as rowContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeImageView;

  @NonNull
  public final MaterialTextView badgeTextView;

  @NonNull
  public final MaterialCardView badgeView;

  @NonNull
  public final MaterialTextView dateTimeTextView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView likeImageView;

  @NonNull
  public final MaterialTextView messageTextView;

  /**
   * Alias of rootView under the root's own id name, so callers can reach the root without getRoot.
   */
  @NonNull
  public final ConstraintLayout rowContainer;

  private RowNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeImageView, @NonNull MaterialTextView badgeTextView,
      @NonNull MaterialCardView badgeView, @NonNull MaterialTextView dateTimeTextView,
      @NonNull FrameLayout imageContainer, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatImageView likeImageView, @NonNull MaterialTextView messageTextView,
      @NonNull ConstraintLayout rowContainer) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.badgeTextView = badgeTextView;
    this.badgeView = badgeView;
    this.dateTimeTextView = dateTimeTextView;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.likeImageView = likeImageView;
    this.messageTextView = messageTextView;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while a non-null parent still shapes layout params;
    // a true attachToParent with null parent throws at addView below.
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup so that on a break it names the failing view; a layout
    // lacking both imageView and likeImageView reports imageView, which is checked first.
    missingId: {
      id = R.id.badgeImageView;
      AppCompatImageView badgeImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      id = R.id.badgeTextView;
      MaterialTextView badgeTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      MaterialCardView badgeView =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.dateTimeTextView;
      MaterialTextView dateTimeTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTextView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // The container is cast to FrameLayout; a view with this id of another class throws
      // ClassCastException.
      FrameLayout imageContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.likeImageView;
      AppCompatImageView likeImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      MaterialTextView messageTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // No search is made here: the lookup covers only views below the root, so the root is bound
      // by casting, which throws ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout rowContainer = (ConstraintLayout) rootView;

      return new RowNotificationBinding((ConstraintLayout) rootView, badgeImageView, badgeTextView,
          badgeView, dateTimeTextView, imageContainer, imageView, likeImageView, messageTextView,
          rowContainer);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
