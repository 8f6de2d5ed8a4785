/*
 * Inflates or binds the row_receipt_foot_note layout, exposing a ConstraintLayout root, a divider
 * view and a pair of text views. Bind finds each child by id in order and either builds the
 * binding or throws naming the first missing id.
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

public final class RowReceiptFootNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget holds this id is accepted without a narrower cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView keyTextView;

  @NonNull
  public final MaterialTextView valueTextView;

  private RowReceiptFootNoteBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView keyTextView, @NonNull MaterialTextView valueTextView) {
    this.rootView = rootView;
    this.divider = divider;
    this.keyTextView = keyTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReceiptFootNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReceiptFootNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced off, inflate returns this layout's root even when a parent is supplied.
    View root = inflater.inflate(R.layout.row_receipt_foot_note, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReceiptFootNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps past the return with id naming the missing child.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.keyTextView;
      MaterialTextView keyTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      MaterialTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups, so a wrong root type surfaces as a
      // ClassCastException here.
      return new RowReceiptFootNoteBinding((ConstraintLayout) rootView, divider, keyTextView,
          valueTextView);
    }
    // Turns the int id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
