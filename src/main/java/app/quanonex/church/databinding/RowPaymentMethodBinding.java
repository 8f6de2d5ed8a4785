/*
 * Wraps the row_payment_method layout, a ConstraintLayout row with a checkbox image, an image, a
 * name text, a top divider and a transaction-costs text. Both inflate overloads produce the tree
 * and call bind. bind searches for the five children in a fixed order and builds the holder only
 * if every one is present. Otherwise the id of the first absent child is resolved to its resource
 * name and thrown in a NullPointerException.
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

public final class RowPaymentMethodBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is bound by cast, not by id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkBoxImageView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView nameTextView;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final MaterialTextView transactionCostsTextView;

  private RowPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkBoxImageView, @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView nameTextView, @NonNull View topDivider,
      @NonNull MaterialTextView transactionCostsTextView) {
    this.rootView = rootView;
    this.checkBoxImageView = checkBoxImageView;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.topDivider = topDivider;
    this.transactionCostsTextView = transactionCostsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater; true with a null parent
    // throws.
    View root = inflater.inflate(R.layout.row_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaymentMethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its search so a break leaves it naming the failing child; if both
    // nameTextView and transactionCostsTextView are absent, nameTextView is reported.
    missingId: {
      id = R.id.checkBoxImageView;
      // A child with this id but a different class fails the cast with ClassCastException, not the
      // missing-view message.
      AppCompatImageView checkBoxImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      MaterialTextView nameTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.transactionCostsTextView;
      MaterialTextView transactionCostsTextView =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionCostsTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws if the layout root is not
      // a ConstraintLayout.
      return new RowPaymentMethodBinding((ConstraintLayout) rootView, checkBoxImageView, imageView,
          nameTextView, topDivider, transactionCostsTextView);
    }
    // Only reached by a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
