/*
 * Inflates or binds the row_profile_item layout, a FrameLayout root holding three text views and
 * an inner ConstraintLayout. Bind finds each of the four children by id in order and throws naming
 * the first that is missing. Only after all four are found does it cast the root to FrameLayout. A
 * root of the wrong type with every id present therefore fails with a ClassCastException, not a
 * missing-view error.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RowProfileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView keyTextView;

  /**
   * Unlike the post rows, this container is a child looked up by id, not the root.
   */
  @NonNull
  public final ConstraintLayout profileItemContainer;

  @NonNull
  public final MaterialTextView subValueTextView;

  @NonNull
  public final MaterialTextView valueTextView;

  private RowProfileItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView keyTextView, @NonNull ConstraintLayout profileItemContainer,
      @NonNull MaterialTextView subValueTextView, @NonNull MaterialTextView valueTextView) {
    this.rootView = rootView;
    this.keyTextView = keyTextView;
    this.profileItemContainer = profileItemContainer;
    this.subValueTextView = subValueTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the false flag ensures the returned view is this
    // layout's root.
    View root = inflater.inflate(R.layout.row_profile_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On any miss, control leaves the block with id set to that child, which the error path turns
    // into a name.
    missingId: {
      id = R.id.keyTextView;
      MaterialTextView keyTextView = ViewBindings.findChildViewById(rootView, id);
      if (keyTextView == null) {
        break missingId;
      }

      id = R.id.profileItemContainer;
      ConstraintLayout profileItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileItemContainer == null) {
        break missingId;
      }

      id = R.id.subValueTextView;
      MaterialTextView subValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (subValueTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      MaterialTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, after every child lookup has succeeded.
      return new RowProfileItemBinding((FrameLayout) rootView, keyTextView, profileItemContainer,
          subValueTextView, valueTextView);
    }
    // getResourceName maps the missing id to its name, e.g. one ending in id/valueTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
