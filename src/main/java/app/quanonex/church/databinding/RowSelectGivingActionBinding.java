/*
 * Binds the nine child views of row_select_giving_action: four plain Views, three ImageViews and
 * two TextViews, each held in a final field. inflate creates the tree and hands its root to bind,
 * which looks up the nine ids beneath that root in alphabetical field order. bind stops at the
 * first absent id and throws with its resource name, or else passes all nine views to the private
 * constructor.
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
 * Binding for R.layout.row_select_giving_action.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowSelectGivingActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View selectGivingActionContainer;

  /**
   * Typed as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View selectGivingActionCreateFundraiserImageView;

  @NonNull
  public final View selectGivingActionFundraiserImageOverlayView;

  /**
   * Typed as ImageView, unlike the two View fields above, so bind requires that class under this
   * id.
   */
  @NonNull
  public final ImageView selectGivingActionFundraiserImageView;

  @NonNull
  public final ImageView selectGivingActionImageView;

  @NonNull
  public final View selectGivingActionRowButton;

  @NonNull
  public final ImageView selectGivingActionRowCheckBoxImageView;

  @NonNull
  public final TextView selectGivingActionRowDescriptionTextView;

  @NonNull
  public final TextView selectGivingActionRowTitleTextView;

  /**
   * Parameter order must match the argument order in bind. Several parameters share the View or
   * ImageView type, so swapping two of them would still compile and bind the wrong views.
   */
  private RowSelectGivingActionBinding(@NonNull View rootView,
      @NonNull View selectGivingActionContainer,
      @NonNull View selectGivingActionCreateFundraiserImageView,
      @NonNull View selectGivingActionFundraiserImageOverlayView,
      @NonNull ImageView selectGivingActionFundraiserImageView,
      @NonNull ImageView selectGivingActionImageView, @NonNull View selectGivingActionRowButton,
      @NonNull ImageView selectGivingActionRowCheckBoxImageView,
      @NonNull TextView selectGivingActionRowDescriptionTextView,
      @NonNull TextView selectGivingActionRowTitleTextView) {
    this.rootView = rootView;
    this.selectGivingActionContainer = selectGivingActionContainer;
    this.selectGivingActionCreateFundraiserImageView = selectGivingActionCreateFundraiserImageView;
    this.selectGivingActionFundraiserImageOverlayView = selectGivingActionFundraiserImageOverlayView;
    this.selectGivingActionFundraiserImageView = selectGivingActionFundraiserImageView;
    this.selectGivingActionImageView = selectGivingActionImageView;
    this.selectGivingActionRowButton = selectGivingActionRowButton;
    this.selectGivingActionRowCheckBoxImageView = selectGivingActionRowCheckBoxImageView;
    this.selectGivingActionRowDescriptionTextView = selectGivingActionRowDescriptionTextView;
    this.selectGivingActionRowTitleTextView = selectGivingActionRowTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is never null and is not one of the nine children, since findChildViewById does not
    // match the root's own id.
    return rootView;
  }

  @NonNull
  public static RowSelectGivingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination in which a null parent
    // does not throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectGivingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_select_giving_action, parent, false);
    // With true, the row is added before bind checks any id, so a failing bind still leaves the
    // row inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectGivingActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Nine checks run in field order, and a miss ends the block at once without trying the
    // remaining ids.
    missingId: {
      id = R.id.selectGivingActionContainer;
      View selectGivingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionContainer == null) {
        break missingId;
      }

      id = R.id.selectGivingActionCreateFundraiserImageView;
      View selectGivingActionCreateFundraiserImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionCreateFundraiserImageView == null) {
        break missingId;
      }

      // Example: if only the overlay id is missing, the container and create lookups succeed and
      // id becomes R.id.selectGivingActionFundraiserImageOverlayView. The break skips the
      // remaining six lookups, and the exception names the overlay.
      id = R.id.selectGivingActionFundraiserImageOverlayView;
      View selectGivingActionFundraiserImageOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionFundraiserImageOverlayView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionFundraiserImageView;
      ImageView selectGivingActionFundraiserImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionFundraiserImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionImageView;
      ImageView selectGivingActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowButton;
      View selectGivingActionRowButton = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowButton == null) {
        break missingId;
      }

      // A view under this id that is not an ImageView throws ClassCastException at this
      // assignment, not the missing-view NullPointerException.
      id = R.id.selectGivingActionRowCheckBoxImageView;
      ImageView selectGivingActionRowCheckBoxImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowCheckBoxImageView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowDescriptionTextView;
      TextView selectGivingActionRowDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.selectGivingActionRowTitleTextView;
      TextView selectGivingActionRowTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectGivingActionRowTitleTextView == null) {
        break missingId;
      }

      // Every local passed here was checked non-null, which is what the NonNull field annotations
      // rely on.
      return new RowSelectGivingActionBinding(rootView, selectGivingActionContainer,
          selectGivingActionCreateFundraiserImageView, selectGivingActionFundraiserImageOverlayView,
          selectGivingActionFundraiserImageView, selectGivingActionImageView,
          selectGivingActionRowButton, selectGivingActionRowCheckBoxImageView,
          selectGivingActionRowDescriptionTextView, selectGivingActionRowTitleTextView);
    }
    // Resolves the int id captured at the failing lookup to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
