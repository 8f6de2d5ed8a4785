/*
 * Gives typed access to the views of the activity_enter_transaction_amount layout. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind resolves each
 * required child by id in a fixed order. It either stops at the first absent one and throws with
 * its resource name, or hands every view to the private constructor. The root is both getRoot's
 * result and contentCoordinator, and no instance exists until inflate or bind has succeeded.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.widget.BetterEditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityEnterTransactionAmountBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and returned by getRoot; contentCoordinator refers to the
   * same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final BetterEditText amountTextField;

  /**
   * Not filled by a child lookup: bind assigns the root cast to CoordinatorLayout, so this is the
   * same instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final FloatingActionButton continueButton;

  @NonNull
  public final MaterialTextView currencyTextView;

  @NonNull
  public final MaterialTextView descriptionAfterAmountTextView;

  @NonNull
  public final MaterialTextView descriptionBeforeAmountTextView;

  @NonNull
  public final NumericKeyboard numericKeyboard;

  @NonNull
  public final MaterialTextView paymentMethodNameTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout selectPaymentMethodButton;

  @NonNull
  public final MaterialTextView transactionCostsTextView;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * non-null; the fields are final, so that holds for the object's whole life.
   */
  private ActivityEnterTransactionAmountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull BetterEditText amountTextField,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull FloatingActionButton continueButton,
      @NonNull MaterialTextView currencyTextView,
      @NonNull MaterialTextView descriptionAfterAmountTextView,
      @NonNull MaterialTextView descriptionBeforeAmountTextView,
      @NonNull NumericKeyboard numericKeyboard, @NonNull MaterialTextView paymentMethodNameTextView,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout selectPaymentMethodButton,
      @NonNull MaterialTextView transactionCostsTextView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.amountTextField = amountTextField;
    this.contentCoordinator = contentCoordinator;
    this.continueButton = continueButton;
    this.currencyTextView = currencyTextView;
    this.descriptionAfterAmountTextView = descriptionAfterAmountTextView;
    this.descriptionBeforeAmountTextView = descriptionBeforeAmountTextView;
    this.numericKeyboard = numericKeyboard;
    this.paymentMethodNameTextView = paymentMethodNameTextView;
    this.scrollView = scrollView;
    this.selectPaymentMethodButton = selectPaymentMethodButton;
    this.transactionCostsTextView = transactionCostsTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterTransactionAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is created without layout params from
    // any container and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterTransactionAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can produce matching layout params; attaching is
    // never done by the inflater but by the addView below, so attachToParent set to true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_enter_transaction_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterTransactionAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path with id still naming the failed lookup;
    // for example, if currencyTextView is absent, the three lookups before it succeed, id is left
    // at R.id.currencyTextView and none after it run.
    missingId: {
      id = R.id.activityIndicator;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, which is why the root's own field is set by a cast further down.
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.amountTextField;
      BetterEditText amountTextField = ViewBindings.findChildViewById(rootView, id);
      if (amountTextField == null) {
        break missingId;
      }

      // A cast, not a lookup: if the layout's top element were not a CoordinatorLayout, this line
      // would throw ClassCastException instead of the missing-view error.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.continueButton;
      FloatingActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.currencyTextView;
      MaterialTextView currencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.descriptionAfterAmountTextView;
      MaterialTextView descriptionAfterAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAfterAmountTextView == null) {
        break missingId;
      }

      id = R.id.descriptionBeforeAmountTextView;
      MaterialTextView descriptionBeforeAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBeforeAmountTextView == null) {
        break missingId;
      }

      id = R.id.numericKeyboard;
      NumericKeyboard numericKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (numericKeyboard == null) {
        break missingId;
      }

      id = R.id.paymentMethodNameTextView;
      MaterialTextView paymentMethodNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNameTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethodButton;
      ConstraintLayout selectPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.transactionCostsTextView;
      MaterialTextView transactionCostsTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionCostsTextView == null) {
        break missingId;
      }

      return new ActivityEnterTransactionAmountBinding((CoordinatorLayout) rootView,
          activityIndicator, amountTextField, contentCoordinator, continueButton, currencyTextView,
          descriptionAfterAmountTextView, descriptionBeforeAmountTextView, numericKeyboard,
          paymentMethodNameTextView, scrollView, selectPaymentMethodButton, transactionCostsTextView);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message says which view is absent, and only the first absent one in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
