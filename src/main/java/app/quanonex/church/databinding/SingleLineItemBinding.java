/*
 * Binds a single-line list item layout to typed fields: a title, an accessory text, an image, an
 * inner container and top and bottom divider views. Inflate builds the layout and forwards the
 * root to bind. Bind fills container from the root itself and finds the other six views by id. On
 * the first missing id it throws a NullPointerException naming that id. Each returned binding has
 * all fields non-null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SingleLineItemBinding implements ViewBinding {
  /**
   * Same instance as container; getRoot and container return one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, found by id like the other children; only View methods apply without a cast.
   */
  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView singleLineItemAccessoryTextView;

  /**
   * Distinct from container: this is a child found by id below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout singleLineItemContainer;

  @NonNull
  public final ImageView singleLineItemImageView;

  @NonNull
  public final TextView singleLineItemTitleTextView;

  @NonNull
  public final View topDividerView;

  private SingleLineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDividerView, @NonNull ConstraintLayout container,
      @NonNull MaterialTextView singleLineItemAccessoryTextView,
      @NonNull ConstraintLayout singleLineItemContainer,
      @NonNull ImageView singleLineItemImageView, @NonNull TextView singleLineItemTitleTextView,
      @NonNull View topDividerView) {
    this.rootView = rootView;
    this.bottomDividerView = bottomDividerView;
    this.container = container;
    this.singleLineItemAccessoryTextView = singleLineItemAccessoryTextView;
    this.singleLineItemContainer = singleLineItemContainer;
    this.singleLineItemImageView = singleLineItemImageView;
    this.singleLineItemTitleTextView = singleLineItemTitleTextView;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching happens below, and attachToParent true with
    // a null parent throws in addView.
    View root = inflater.inflate(R.layout.single_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.bottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // Cast happens only after bottomDividerView is found. If bottomDividerView is missing, that
      // is reported before a root that is not a ConstraintLayout is noticed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.single_line_item_accessory_text_view;
      MaterialTextView singleLineItemAccessoryTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (singleLineItemAccessoryTextView == null) {
        break missingId;
      }

      id = R.id.single_line_item_container;
      // findChildViewById searches below the root, so a root that happens to carry this id is not
      // matched here.
      ConstraintLayout singleLineItemContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (singleLineItemContainer == null) {
        break missingId;
      }

      id = R.id.single_line_item_image_view;
      ImageView singleLineItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleLineItemImageView == null) {
        break missingId;
      }

      id = R.id.single_line_item_title_text_view;
      // Declared as TextView, so any TextView subclass under this id is accepted.
      TextView singleLineItemTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singleLineItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.topDividerView;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      return new SingleLineItemBinding((ConstraintLayout) rootView, bottomDividerView, container,
          singleLineItemAccessoryTextView, singleLineItemContainer, singleLineItemImageView,
          singleLineItemTitleTextView, topDividerView);
    }
    // id is the first one whose lookup failed; e.g. with both dividers missing, bottomDividerView
    // is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
