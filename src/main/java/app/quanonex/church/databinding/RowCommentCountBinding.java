/*
 * Binds the row_comment_count layout. Both inflate overloads build the tree and call bind, which
 * looks up its divider and text view and fails when either ID is absent. The object stores only
 * these two references and the ConstraintLayout root.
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

public final class RowCommentCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view type with the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView textView;

  private RowCommentCountBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.divider = divider;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_comment_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCommentCountBinding bind(@NonNull View rootView) {
    int id;
    // A missing divider breaks out before text_view is tried, so only the first absent ID is
    // reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_view;
      MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RowCommentCountBinding((ConstraintLayout) rootView, divider, textView);
    }
    // id still holds the ID whose lookup returned null, and it is resolved here to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
