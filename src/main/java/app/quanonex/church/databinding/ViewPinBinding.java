/*
 * Holds the seven views of the view_pin layout so callers can use them without their own lookups.
 * Each inflate overload ends in bind, which looks up every id under the root in a fixed order and
 * only then calls the private constructor, so a binding never has a null field. The first id with
 * no view under the root stops bind with a NullPointerException that names it, and the remaining
 * ids are not checked.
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
 * Binding for R.layout.view_pin.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewPinBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; after inflate this is the layout's own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View forgotPinTextView;

  @NonNull
  public final TextView pinDescriptionTextView;

  /**
   * Typed as PinField, so bind casts the found view; a view of another class under R.id.pinField
   * gives a ClassCastException there instead of the missing-view message.
   */
  @NonNull
  public final PinField pinField;

  @NonNull
  public final View pinImageView;

  @NonNull
  public final NestedScrollView pinNestedScrollView;

  @NonNull
  public final NumericKeyboard pinNumericKeyboard;

  @NonNull
  public final TextView pinTitleTextView;

  /**
   * Private, so only bind creates instances; its parameter order matches the lookup order in bind.
   */
  private ViewPinBinding(@NonNull View rootView, @NonNull View forgotPinTextView,
      @NonNull TextView pinDescriptionTextView, @NonNull PinField pinField,
      @NonNull View pinImageView, @NonNull NestedScrollView pinNestedScrollView,
      @NonNull NumericKeyboard pinNumericKeyboard, @NonNull TextView pinTitleTextView) {
    this.rootView = rootView;
    this.forgotPinTextView = forgotPinTextView;
    this.pinDescriptionTextView = pinDescriptionTextView;
    this.pinField = pinField;
    this.pinImageView = pinImageView;
    this.pinNestedScrollView = pinNestedScrollView;
    this.pinNumericKeyboard = pinNumericKeyboard;
    this.pinTitleTextView = pinTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_pin, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A successful run returns from inside this labeled block; each break leaves it with id
    // holding the lookup that came back null, and control falls through to the throw.
    missingId: {
      id = R.id.forgotPinTextView;
      View forgotPinTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinTextView == null) {
        break missingId;
      }

      id = R.id.pinDescriptionTextView;
      TextView pinDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pinField;
      PinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      View pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      id = R.id.pinNestedScrollView;
      // The scroll view is cast to androidx NestedScrollView when assigned, so the layout must use
      // that class or a subclass under this id.
      NestedScrollView pinNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pinNestedScrollView == null) {
        break missingId;
      }

      id = R.id.pinNumericKeyboard;
      NumericKeyboard pinNumericKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pinNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.pinTitleTextView;
      TextView pinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      // For example, if only pinTitleTextView is missing, the six lookups above succeed, id is
      // R.id.pinTitleTextView when this break runs, and the message ends with that id's full name.
      if (pinTitleTextView == null) {
        break missingId;
      }

      return new ViewPinBinding(rootView, forgotPinTextView, pinDescriptionTextView, pinField,
          pinImageView, pinNestedScrollView, pinNumericKeyboard, pinTitleTextView);
    }
    // getResourceName gives the full package:id/entry name of the id that failed, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
