/*
 * Holds the six views of the view_repeat_pin layout for direct use by callers. Both inflate
 * overloads create the layout root and pass it to bind, which finds each id among the root's
 * descendants in a fixed order and hands the results to the private constructor. If any lookup
 * returns null, bind throws a NullPointerException naming that id instead of returning, so a
 * binding that exists always has all six views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.PinField;

/**
 * Binding for R.layout.view_repeat_pin.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewRepeatPinBinding implements ViewBinding {
  /**
   * Set once by bind and returned by getRoot; after inflate it is the inflated layout root, not
   * the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView repeatPinDescriptionTextView;

  /**
   * Typed as PinField, so the view under R.id.repeatPinField must be that class or a subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final PinField repeatPinField;

  @NonNull
  public final View repeatPinImageView;

  @NonNull
  public final NestedScrollView repeatPinNestedScrollView;

  @NonNull
  public final NumericKeyboard repeatPinNumericKeyboard;

  /**
   * Held as a plain View, so bind applies no narrower cast here and any view class under this id
   * is accepted.
   */
  @NonNull
  public final View repeatPinTitleTextView;

  /**
   * Private; bind is its only caller and passes each view after checking it for null, in the same
   * order as its lookups.
   */
  private ViewRepeatPinBinding(@NonNull View rootView,
      @NonNull TextView repeatPinDescriptionTextView, @NonNull PinField repeatPinField,
      @NonNull View repeatPinImageView, @NonNull NestedScrollView repeatPinNestedScrollView,
      @NonNull NumericKeyboard repeatPinNumericKeyboard, @NonNull View repeatPinTitleTextView) {
    this.rootView = rootView;
    this.repeatPinDescriptionTextView = repeatPinDescriptionTextView;
    this.repeatPinField = repeatPinField;
    this.repeatPinImageView = repeatPinImageView;
    this.repeatPinNestedScrollView = repeatPinNestedScrollView;
    this.repeatPinNumericKeyboard = repeatPinNumericKeyboard;
    this.repeatPinTitleTextView = repeatPinTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRepeatPinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRepeatPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_repeat_pin, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRepeatPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return at the end of this block to the throw below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.repeatPinDescriptionTextView;
      TextView repeatPinDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (repeatPinDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.repeatPinField;
      PinField repeatPinField = ViewBindings.findChildViewById(rootView, id);
      if (repeatPinField == null) {
        break missingId;
      }

      id = R.id.repeatPinImageView;
      View repeatPinImageView = ViewBindings.findChildViewById(rootView, id);
      if (repeatPinImageView == null) {
        break missingId;
      }

      id = R.id.repeatPinNestedScrollView;
      // Cast to androidx NestedScrollView on assignment, so a different class under this id fails
      // with a ClassCastException rather than the missing-view message.
      NestedScrollView repeatPinNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (repeatPinNestedScrollView == null) {
        break missingId;
      }

      id = R.id.repeatPinNumericKeyboard;
      NumericKeyboard repeatPinNumericKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (repeatPinNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.repeatPinTitleTextView;
      View repeatPinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      // For example, if every view but repeatPinTitleTextView is present, the five earlier lookups
      // succeed and this break leaves id at R.id.repeatPinTitleTextView, which the message then
      // names.
      if (repeatPinTitleTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the arguments must keep the constructor's
      // parameter order.
      return new ViewRepeatPinBinding(rootView, repeatPinDescriptionTextView, repeatPinField,
          repeatPinImageView, repeatPinNestedScrollView, repeatPinNumericKeyboard,
          repeatPinTitleTextView);
    }
    // The numeric id is turned into its full package:id/entry name so the message shows the id
    // used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
