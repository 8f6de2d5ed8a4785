/*
 * Wraps an inflated charity row so callers reach its five named child views as typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which resolves every required
 * id under the given root and either builds the binding or throws. A returned instance therefore
 * never holds a null field, and the root itself is reached only through getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.row_charity.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowCharityBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, not one of its children, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View charityRowContainer;

  @NonNull
  public final MaterialTextView charityRowTitleTextView;

  /**
   * Typed as plain View, so any widget class in the layout is accepted for this id, and callers
   * get only View methods such as setting a click listener.
   */
  @NonNull
  public final View decreaseAmountButton;

  @NonNull
  public final TextView donationAmountTextView;

  @NonNull
  public final View increaseAmountButton;

  /**
   * Private, so bind is the only way to get an instance, and it passes views it has already
   * null-checked.
   */
  private RowCharityBinding(@NonNull View rootView, @NonNull View charityRowContainer,
      @NonNull MaterialTextView charityRowTitleTextView, @NonNull View decreaseAmountButton,
      @NonNull TextView donationAmountTextView, @NonNull View increaseAmountButton) {
    this.rootView = rootView;
    this.charityRowContainer = charityRowContainer;
    this.charityRowTitleTextView = charityRowTitleTextView;
    this.decreaseAmountButton = decreaseAmountButton;
    this.donationAmountTextView = donationAmountTextView;
    this.increaseAmountButton = increaseAmountButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCharityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_charity, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCharityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so a view carrying this id only on the
      // root itself would count as missing.
      id = R.id.charityRowContainer;
      View charityRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (charityRowContainer == null) {
        break missingId;
      }

      id = R.id.charityRowTitleTextView;
      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not a MaterialTextView fails with ClassCastException rather than the missing-view error
      // below.
      MaterialTextView charityRowTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (charityRowTitleTextView == null) {
        break missingId;
      }

      id = R.id.decreaseAmountButton;
      View decreaseAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseAmountButton == null) {
        break missingId;
      }

      id = R.id.donationAmountTextView;
      TextView donationAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (donationAmountTextView == null) {
        break missingId;
      }

      id = R.id.increaseAmountButton;
      View increaseAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseAmountButton == null) {
        break missingId;
      }

      return new RowCharityBinding(rootView, charityRowContainer, charityRowTitleTextView,
          decreaseAmountButton, donationAmountTextView, increaseAmountButton);
    }
    // Reached only by a break, with id still holding the first failed lookup in the order above;
    // for example, if both amount buttons were absent, decreaseAmountButton is checked first and
    // is the name reported, in the package:id/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
