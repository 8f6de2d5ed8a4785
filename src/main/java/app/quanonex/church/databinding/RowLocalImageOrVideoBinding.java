/*
 * Wraps the row_local_image_or_video layout, rooted in a SquareCardView, with typed access to its
 * checkbox image, checked overlay, duration text, picture and play icon. The inflate overloads
 * create the tree and hand it to bind. bind looks up each child in a fixed order and builds the
 * holder only when all five are found. The first id not found is turned into its resource name and
 * thrown as a NullPointerException, so each failure reports one missing view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.SquareCardView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowLocalImageOrVideoBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; this is the view a caller adds to a list or parent.
   */
  @NonNull
  private final SquareCardView rootView;

  @NonNull
  public final AppCompatImageView checkBoxImageView;

  /**
   * Typed only as View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View checkedOverlay;

  @NonNull
  public final MaterialTextView durationTextView;

  @NonNull
  public final AppCompatImageView pictureImageView;

  @NonNull
  public final AppCompatImageView playImageView;

  private RowLocalImageOrVideoBinding(@NonNull SquareCardView rootView,
      @NonNull AppCompatImageView checkBoxImageView, @NonNull View checkedOverlay,
      @NonNull MaterialTextView durationTextView, @NonNull AppCompatImageView pictureImageView,
      @NonNull AppCompatImageView playImageView) {
    this.rootView = rootView;
    this.checkBoxImageView = checkBoxImageView;
    this.checkedOverlay = checkedOverlay;
    this.durationTextView = durationTextView;
    this.pictureImageView = pictureImageView;
    this.playImageView = playImageView;
  }

  @Override
  @NonNull
  public SquareCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocalImageOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocalImageOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so the flag is honored; passing true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.row_local_image_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocalImageOrVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still names the view that failed; if both
    // checkedOverlay and playImageView are absent, only checkedOverlay is reported because it is
    // checked first.
    missingId: {
      id = R.id.checkBoxImageView;
      // A view with this id but another class makes the cast throw ClassCastException instead of
      // the missing-view error.
      AppCompatImageView checkBoxImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImageView == null) {
        break missingId;
      }

      id = R.id.checkedOverlay;
      View checkedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkedOverlay == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      MaterialTextView durationTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      AppCompatImageView pictureImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      AppCompatImageView playImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast fails if the layout root is not
      // a SquareCardView.
      return new RowLocalImageOrVideoBinding((SquareCardView) rootView, checkBoxImageView,
          checkedOverlay, durationTextView, pictureImageView, playImageView);
    }
    // Runs only by a break out of the block above, with id holding the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
