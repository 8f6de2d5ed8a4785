/*
 * Holds typed references to the six child views of the row_group_access_request layout so callers
 * need no repeated lookups. Both inflate overloads end in bind, which finds each id beneath the
 * root in a fixed order. It then either returns a binding with every field filled or throws,
 * naming the first id it could not find. Fields are final and set once by the private constructor,
 * so a binding only comes from bind and never holds a null view.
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
 * Binding for R.layout.row_group_access_request.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowGroupAccessRequestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView groupAccessRequestFunctionsTextView;

  @NonNull
  public final View groupAccessRequestRow;

  @NonNull
  public final View groupAccessRequestRowDenyButton;

  @NonNull
  public final View groupAccessRequestRowGrantButton;

  @NonNull
  public final ImageView groupAccessRequestRowImageView;

  @NonNull
  public final TextView groupAccessRequestRowNameTextView;

  private RowGroupAccessRequestBinding(@NonNull View rootView,
      @NonNull TextView groupAccessRequestFunctionsTextView, @NonNull View groupAccessRequestRow,
      @NonNull View groupAccessRequestRowDenyButton, @NonNull View groupAccessRequestRowGrantButton,
      @NonNull ImageView groupAccessRequestRowImageView,
      @NonNull TextView groupAccessRequestRowNameTextView) {
    this.rootView = rootView;
    this.groupAccessRequestFunctionsTextView = groupAccessRequestFunctionsTextView;
    this.groupAccessRequestRow = groupAccessRequestRow;
    this.groupAccessRequestRowDenyButton = groupAccessRequestRowDenyButton;
    this.groupAccessRequestRowGrantButton = groupAccessRequestRowGrantButton;
    this.groupAccessRequestRowImageView = groupAccessRequestRowImageView;
    this.groupAccessRequestRowNameTextView = groupAccessRequestRowNameTextView;
  }

  /**
   * Returns the same view bind received; when inflate attached it, this is the row just added, not
   * the parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupAccessRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds it later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupAccessRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_group_access_request, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants and does not match the root
   * itself. Each result goes into a typed local, so a view of the wrong class fails with
   * ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public static RowGroupAccessRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.groupAccessRequestFunctionsTextView;
      TextView groupAccessRequestFunctionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestFunctionsTextView == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRow;
      View groupAccessRequestRow = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRow == null) {
        break missingId;
      }

      // Example: if the functions text and row views exist but the deny button does not, id holds
      // R.id.groupAccessRequestRowDenyButton at the break. The grant, image and name lookups never
      // run, and the message names the deny button.
      id = R.id.groupAccessRequestRowDenyButton;
      View groupAccessRequestRowDenyButton = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowDenyButton == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRowGrantButton;
      View groupAccessRequestRowGrantButton = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowGrantButton == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRowImageView;
      ImageView groupAccessRequestRowImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowImageView == null) {
        break missingId;
      }

      id = R.id.groupAccessRequestRowNameTextView;
      TextView groupAccessRequestRowNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupAccessRequestRowNameTextView == null) {
        break missingId;
      }

      return new RowGroupAccessRequestBinding(rootView, groupAccessRequestFunctionsTextView,
          groupAccessRequestRow, groupAccessRequestRowDenyButton, groupAccessRequestRowGrantButton,
          groupAccessRequestRowImageView, groupAccessRequestRowNameTextView);
    }
    // The label and this local share a name without clashing, because Java keeps labels in their
    // own namespace; getResourceName turns the int id into the full package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
