/*
 * Wraps the balance-and-tax row of giving history, holding its amount and overview text views, tax
 * container and info image as final fields. Callers use inflate or bind, and only bind builds
 * instances, checking each of the five ids in order and throwing on the first one that is absent.
 * Because construction follows every check, a caller can use any field without a null test, and
 * getRoot returns the layout's own root view.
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
 * Binding for R.layout.row_giving_history_balance_and_tax.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowGivingHistoryBalanceAndTaxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView;

  /**
   * Typed ImageView, so the view with this id must be an ImageView or subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView givingHistoryBalanceAndTaxRowInfoImageView;

  @NonNull
  public final TextView givingHistoryBalanceAndTaxRowTaxAmountTextView;

  /**
   * Left as plain View, so the layout may use any container class for this id without affecting
   * bind.
   */
  @NonNull
  public final View givingHistoryBalanceAndTaxRowTaxContainer;

  @NonNull
  public final TextView givingHistoryBalanceAndTaxRowTaxOverviewTextView;

  /**
   * Private; bind calls it only after all five lookups have returned non-null views.
   */
  private RowGivingHistoryBalanceAndTaxBinding(@NonNull View rootView,
      @NonNull TextView givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView,
      @NonNull ImageView givingHistoryBalanceAndTaxRowInfoImageView,
      @NonNull TextView givingHistoryBalanceAndTaxRowTaxAmountTextView,
      @NonNull View givingHistoryBalanceAndTaxRowTaxContainer,
      @NonNull TextView givingHistoryBalanceAndTaxRowTaxOverviewTextView) {
    this.rootView = rootView;
    this.givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView = givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView;
    this.givingHistoryBalanceAndTaxRowInfoImageView = givingHistoryBalanceAndTaxRowInfoImageView;
    this.givingHistoryBalanceAndTaxRowTaxAmountTextView = givingHistoryBalanceAndTaxRowTaxAmountTextView;
    this.givingHistoryBalanceAndTaxRowTaxContainer = givingHistoryBalanceAndTaxRowTaxContainer;
    this.givingHistoryBalanceAndTaxRowTaxOverviewTextView = givingHistoryBalanceAndTaxRowTaxOverviewTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGivingHistoryBalanceAndTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGivingHistoryBalanceAndTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_giving_history_balance_and_tax, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated row root even when it was attached, so getRoot never returns the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowGivingHistoryBalanceAndTaxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants only, so this id must sit on a child
      // view, not on the root itself.
      id = R.id.givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView;
      TextView givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView == null) {
        break missingId;
      }

      id = R.id.givingHistoryBalanceAndTaxRowInfoImageView;
      // The generic lookup is cast to ImageView on assignment, so a wrong class with this id
      // throws ClassCastException before the null check runs.
      ImageView givingHistoryBalanceAndTaxRowInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryBalanceAndTaxRowInfoImageView == null) {
        break missingId;
      }

      id = R.id.givingHistoryBalanceAndTaxRowTaxAmountTextView;
      TextView givingHistoryBalanceAndTaxRowTaxAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryBalanceAndTaxRowTaxAmountTextView == null) {
        break missingId;
      }

      id = R.id.givingHistoryBalanceAndTaxRowTaxContainer;
      View givingHistoryBalanceAndTaxRowTaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryBalanceAndTaxRowTaxContainer == null) {
        break missingId;
      }

      id = R.id.givingHistoryBalanceAndTaxRowTaxOverviewTextView;
      TextView givingHistoryBalanceAndTaxRowTaxOverviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryBalanceAndTaxRowTaxOverviewTextView == null) {
        break missingId;
      }

      // Only reached after every check passed, so the binding holds five non-null views.
      return new RowGivingHistoryBalanceAndTaxBinding(rootView,
          givingHistoryBalanceAndTaxRowCurrentBalanceAmountTextView,
          givingHistoryBalanceAndTaxRowInfoImageView,
          givingHistoryBalanceAndTaxRowTaxAmountTextView, givingHistoryBalanceAndTaxRowTaxContainer,
          givingHistoryBalanceAndTaxRowTaxOverviewTextView);
    }
    // For example, with both the tax amount view and the tax container missing, the block exits at
    // givingHistoryBalanceAndTaxRowTaxAmountTextView, checked first, so that name is reported in
    // the package:id/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
