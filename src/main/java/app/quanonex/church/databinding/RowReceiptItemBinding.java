/*
 * Inflates or binds the row_receipt_item layout, a ConstraintLayout root with two text views. Bind
 * finds both by id, first the key view and then the value view, and throws naming whichever is
 * missing first.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowReceiptItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView receiptItemKeyTextView;

  @NonNull
  public final MaterialTextView receiptItemValueTextView;

  private RowReceiptItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView receiptItemKeyTextView,
      @NonNull MaterialTextView receiptItemValueTextView) {
    this.rootView = rootView;
    this.receiptItemKeyTextView = receiptItemKeyTextView;
    this.receiptItemValueTextView = receiptItemValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceiptItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached, and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceiptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false keeps the returned view as the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.row_receipt_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceiptItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets a failed lookup skip the constructor with id still set to the missing child.
    missingId: {
      id = R.id.receiptItemKeyTextView;
      MaterialTextView receiptItemKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiptItemKeyTextView == null) {
        break missingId;
      }

      // Runs only if the key view was found, so when both are absent the error names
      // receiptItemKeyTextView.
      id = R.id.receiptItemValueTextView;
      MaterialTextView receiptItemValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiptItemValueTextView == null) {
        break missingId;
      }

      // Casting the root comes last; a non-ConstraintLayout root fails here with a
      // ClassCastException.
      return new RowReceiptItemBinding((ConstraintLayout) rootView, receiptItemKeyTextView,
          receiptItemValueTextView);
    }
    // Maps the missing id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
