/*
 * Binds the payment method selection layout, activity_select_payment_method, to typed references
 * under a CoordinatorLayout root. inflate builds the layout, and bind resolves seven required
 * children by id before calling the private constructor. A missing child stops binding with an
 * exception that names its resource. The toolbar field is filled from the toolbar_main id, so here
 * the field name and the layout id differ.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which has verified each view, so no public field is ever null.
 */
public final class ActivitySelectPaymentMethodBinding {
  private final CoordinatorLayout rootView;

  public final ProgressBar activityIndicator;

  public final ConstraintLayout container;

  public final ProgressBar continueActivityIndicator;

  public final FloatingActionButton continueButton;

  public final PaymentMethodRecyclerView paymentMethodsRecyclerView;

  public final BetterNestedScrollView scrollView;

  public final MaterialToolbar toolbar;

  /**
   * activityIndicator and continueActivityIndicator are consecutive ProgressBar parameters;
   * swapping them would compile but bind each field to the other indicator.
   */
  private ActivitySelectPaymentMethodBinding(CoordinatorLayout rootView,
      ProgressBar activityIndicator, ConstraintLayout container,
      ProgressBar continueActivityIndicator, FloatingActionButton continueButton,
      PaymentMethodRecyclerView paymentMethodsRecyclerView,
      BetterNestedScrollView scrollView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.container = container;
    this.continueActivityIndicator = continueActivityIndicator;
    this.continueButton = continueButton;
    this.paymentMethodsRecyclerView = paymentMethodsRecyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectPaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectPaymentMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only for layout parameters; when
    // attachToParent is true the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in field order and stops at the first missing one; with continueButton and
   * scrollView both absent, the message names continueButton.
   */
  public static ActivitySelectPaymentMethodBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // id is assigned before every lookup so the failure path can report it.
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continueActivityIndicator;
      ProgressBar continueActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (continueActivityIndicator == null) {
        break missingId;
      }

      id = R.id.continueButton;
      FloatingActionButton continueButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.paymentMethodsRecyclerView;
      PaymentMethodRecyclerView paymentMethodsRecyclerView = (PaymentMethodRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      BetterNestedScrollView scrollView = (BetterNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This lookup uses toolbar_main, so a failure here reports toolbar_main rather than toolbar.
      id = R.id.toolbar_main;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root cast to CoordinatorLayout happens here
      // and throws ClassCastException for any other root type.
      return new ActivitySelectPaymentMethodBinding((CoordinatorLayout) rootView, activityIndicator,
          container, continueActivityIndicator, continueButton, paymentMethodsRecyclerView,
          scrollView, toolbar);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
