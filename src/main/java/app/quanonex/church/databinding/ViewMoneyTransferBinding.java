/*
 * Wraps the money transfer screen layout, whose root is a CoordinatorLayout, and exposes eight
 * descendants as typed fields. These are an activity container with its progress bar and status
 * text, a failure view, a receipt view, a next-step button, a scroll view and a toolbar. Both
 * inflate overloads produce the layout root and pass it to bind. Bind looks up each descendant by
 * ID in a fixed order and returns an instance only when all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID, so a returned instance
 * never holds a null field.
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

import app.quanonex.church.R;
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferFailedView;
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferReceiptView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ViewMoneyTransferBinding implements ViewBinding {
  /**
   * The same view that bind received; getRoot returns it so callers can attach or display the
   * whole screen.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the progress bar and status text, which are also exposed as their own fields, so callers
   * can reach them without searching inside the container.
   */
  @NonNull
  public final ConstraintLayout moneyTransferActivityContainer;

  @NonNull
  public final ProgressBar moneyTransferActivityIndicator;

  @NonNull
  public final MaterialTextView moneyTransferActivityTextView;

  @NonNull
  public final MoneyTransferFailedView moneyTransferFailedView;

  @NonNull
  public final MaterialButton moneyTransferNextStepButton;

  @NonNull
  public final MoneyTransferReceiptView moneyTransferReceiptView;

  @NonNull
  public final NestedScrollView moneyTransferScrollView;

  /**
   * Looked up under the ID toolbar_main, not toolbar, so renaming the layout ID requires changing
   * that lookup, not this field name.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it passes arguments only after
   * checking each one is non-null.
   */
  private ViewMoneyTransferBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout moneyTransferActivityContainer,
      @NonNull ProgressBar moneyTransferActivityIndicator,
      @NonNull MaterialTextView moneyTransferActivityTextView,
      @NonNull MoneyTransferFailedView moneyTransferFailedView,
      @NonNull MaterialButton moneyTransferNextStepButton,
      @NonNull MoneyTransferReceiptView moneyTransferReceiptView,
      @NonNull NestedScrollView moneyTransferScrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.moneyTransferActivityContainer = moneyTransferActivityContainer;
    this.moneyTransferActivityIndicator = moneyTransferActivityIndicator;
    this.moneyTransferActivityTextView = moneyTransferActivityTextView;
    this.moneyTransferFailedView = moneyTransferFailedView;
    this.moneyTransferNextStepButton = moneyTransferNextStepButton;
    this.moneyTransferReceiptView = moneyTransferReceiptView;
    this.moneyTransferScrollView = moneyTransferScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root and not
    // the parent. Attachment, when requested, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_money_transfer, parent, false);
    // attachToParent true needs a non-null parent; with null the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoneyTransferBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing ID is reported.
    int id;
    // Each lookup sets id before searching, so leaving the block by break keeps the ID of the view
    // that was not found. For example, if the receipt view is absent, the message names
    // moneyTransferReceiptView even when later views are missing too.
    missingId: {
      id = R.id.moneyTransferActivityContainer;
      ConstraintLayout moneyTransferActivityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferActivityContainer == null) {
        break missingId;
      }

      id = R.id.moneyTransferActivityIndicator;
      ProgressBar moneyTransferActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferActivityIndicator == null) {
        break missingId;
      }

      id = R.id.moneyTransferActivityTextView;
      MaterialTextView moneyTransferActivityTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferActivityTextView == null) {
        break missingId;
      }

      id = R.id.moneyTransferFailedView;
      // The cast fails with ClassCastException if the layout places a different view class under
      // this ID, which the missing-ID path does not catch.
      MoneyTransferFailedView moneyTransferFailedView = (MoneyTransferFailedView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferFailedView == null) {
        break missingId;
      }

      id = R.id.moneyTransferNextStepButton;
      MaterialButton moneyTransferNextStepButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferNextStepButton == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptView;
      MoneyTransferReceiptView moneyTransferReceiptView = (MoneyTransferReceiptView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptView == null) {
        break missingId;
      }

      id = R.id.moneyTransferScrollView;
      NestedScrollView moneyTransferScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferScrollView == null) {
        break missingId;
      }

      // A missing toolbar is reported with the resource name of toolbar_main, since that is the ID
      // stored in id at this step.
      id = R.id.toolbar_main;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ViewMoneyTransferBinding((CoordinatorLayout) rootView,
          moneyTransferActivityContainer, moneyTransferActivityIndicator,
          moneyTransferActivityTextView, moneyTransferFailedView, moneyTransferNextStepButton,
          moneyTransferReceiptView, moneyTransferScrollView, toolbar);
    }
    // getResourceName returns the "package:type/entry" form, so the message reads like "Missing
    // required view with ID: <package>:id/toolbar_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
