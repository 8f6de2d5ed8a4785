/*
 * Wraps the row_payment_method_provider layout, a ConstraintLayout row with a checkbox image, a
 * name text and a transaction-costs text. The inflate overloads build the tree and pass it to
 * bind. bind finds the three children in order and creates the holder when all exist. The first
 * absent one is reported by resource name in a NullPointerException.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowPaymentMethodProviderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; only its children are searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkBoxImageView;

  @NonNull
  public final MaterialTextView nameTextView;

  @NonNull
  public final MaterialTextView transactionCostsTextView;

  private RowPaymentMethodProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkBoxImageView, @NonNull MaterialTextView nameTextView,
      @NonNull MaterialTextView transactionCostsTextView) {
    this.rootView = rootView;
    this.checkBoxImageView = checkBoxImageView;
    this.nameTextView = nameTextView;
    this.transactionCostsTextView = transactionCostsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching so addView can follow the flag; a true flag with null
    // parent throws.
    View root = inflater.inflate(R.layout.row_payment_method_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodProviderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every search, so on a break it still identifies the failing child;
    // checks run checkbox, name, then costs, and the earliest absent one is named.
    missingId: {
      id = R.id.checkBoxImageView;
      // A view with this id but another class throws ClassCastException here.
      AppCompatImageView checkBoxImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      MaterialTextView nameTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.transactionCostsTextView;
      MaterialTextView transactionCostsTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionCostsTextView == null) {
        break missingId;
      }

      // Only reached when all three children were found; throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new RowPaymentMethodProviderBinding((ConstraintLayout) rootView, checkBoxImageView,
          nameTextView, transactionCostsTextView);
    }
    // Reached through a break, with id set to the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
