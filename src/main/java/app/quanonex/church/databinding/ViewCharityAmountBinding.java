/*
 * Binds the charity amount layout. inflate builds R.layout.view_charity_amount, and bind fetches
 * the amount field, scroll view, numeric keyboard, confirm button and three text views, throwing
 * on the first absent one. contentCoordinator is not looked up but taken from the root view, so it
 * and getRoot are the same CoordinatorLayout. A built binding has every field non-null and fixed.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.widget.BetterEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewCharityAmountBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BetterEditText amountTextField;

  @NonNull
  public final NestedScrollView charityAmountNestedScrollView;

  @NonNull
  public final NumericKeyboard charityAmountNumericKeyboard;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * The same object as rootView; bind assigns it from the root cast rather than from a child
   * search.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final MaterialTextView currencyTextView;

  @NonNull
  public final MaterialTextView descriptionAfterAmountTextView;

  @NonNull
  public final MaterialTextView descriptionBeforeAmountTextView;

  private ViewCharityAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BetterEditText amountTextField,
      @NonNull NestedScrollView charityAmountNestedScrollView,
      @NonNull NumericKeyboard charityAmountNumericKeyboard,
      @NonNull MaterialButton confirmButton, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull MaterialTextView currencyTextView,
      @NonNull MaterialTextView descriptionAfterAmountTextView,
      @NonNull MaterialTextView descriptionBeforeAmountTextView) {
    this.rootView = rootView;
    this.amountTextField = amountTextField;
    this.charityAmountNestedScrollView = charityAmountNestedScrollView;
    this.charityAmountNumericKeyboard = charityAmountNumericKeyboard;
    this.confirmButton = confirmButton;
    this.contentCoordinator = contentCoordinator;
    this.currencyTextView = currencyTextView;
    this.descriptionAfterAmountTextView = descriptionAfterAmountTextView;
    this.descriptionBeforeAmountTextView = descriptionBeforeAmountTextView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCharityAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCharityAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, comes back for bind; a given
    // parent only provides layout parameters here.
    View root = inflater.inflate(R.layout.view_charity_amount, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCharityAmountBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // A break leaves id at the failing ID, so only the first missing child is reported even if
    // several are absent. For example, with amountTextField present and both confirmButton and
    // currencyTextView missing, the message names confirmButton.
    missingId: {
      id = R.id.amountTextField;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // ID; a view of the wrong class under this ID throws ClassCastException from the cast
      // instead.
      BetterEditText amountTextField = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountTextField == null) {
        break missingId;
      }

      id = R.id.charityAmountNestedScrollView;
      NestedScrollView charityAmountNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (charityAmountNestedScrollView == null) {
        break missingId;
      }

      id = R.id.charityAmountNumericKeyboard;
      NumericKeyboard charityAmountNumericKeyboard = (NumericKeyboard) ViewBindings.findChildViewById(rootView, id);
      if (charityAmountNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup, so it can never trigger the missing-view error.
      // A root that is not a CoordinatorLayout fails this cast after the four lookups above have
      // run.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.currencyTextView;
      MaterialTextView currencyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.descriptionAfterAmountTextView;
      MaterialTextView descriptionAfterAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionAfterAmountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionBeforeAmountTextView;
      MaterialTextView descriptionBeforeAmountTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionBeforeAmountTextView == null) {
        break missingId;
      }

      // Reached only once all seven lookups have passed; the root is cast again for the private
      // rootView field.
      return new ViewCharityAmountBinding((CoordinatorLayout) rootView, amountTextField,
          charityAmountNestedScrollView, charityAmountNumericKeyboard, confirmButton,
          contentCoordinator, currencyTextView, descriptionAfterAmountTextView,
          descriptionBeforeAmountTextView);
    }
    // getResourceName converts the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
