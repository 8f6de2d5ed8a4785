/*
 * Inflates or binds the row_search_group layout, giving typed access to a ConstraintLayout root,
 * two image views and a text view. Bind finds the children by id in the order imageView,
 * placeholderImageView, textView, and throws naming the first id it cannot find.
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

public final class RowSearchGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Separate from imageView, with its own id; both are looked up and must be present.
   */
  @NonNull
  public final AppCompatImageView placeholderImageView;

  @NonNull
  public final MaterialTextView textView;

  private RowSearchGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView placeholderImageView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeholderImageView = placeholderImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. False makes inflate return the layout root, which is
    // attached below if requested.
    View root = inflater.inflate(R.layout.row_search_group, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A miss breaks out with id set to that child; only three successful lookups reach the return.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholderImageView;
      AppCompatImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type throws a ClassCastException only once
      // all three children were found.
      return new RowSearchGroupBinding((ConstraintLayout) rootView, imageView,
          placeholderImageView, textView);
    }
    // Resolves the failing id to its name, e.g. one ending in id/placeholderImageView when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
