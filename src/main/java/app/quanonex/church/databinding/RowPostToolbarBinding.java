/*
 * Binds the row_post_toolbar layout, whose root is itself a PostToolbarView, so there are no
 * children to look up and the single public field is that root.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.post.PostToolbarView;

public final class RowPostToolbarBinding implements ViewBinding {
  @NonNull
  private final PostToolbarView rootView;

  /**
   * The same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final PostToolbarView postToolbarView;

  private RowPostToolbarBinding(@NonNull PostToolbarView rootView,
      @NonNull PostToolbarView postToolbarView) {
    this.rootView = rootView;
    this.postToolbarView = postToolbarView;
  }

  @Override
  @NonNull
  public PostToolbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPostToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPostToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_post_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPostToolbarBinding bind(@NonNull View rootView) {
    // There is no child lookup here to fail first, so a null root is rejected explicitly with its
    // argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is any other view type.
    PostToolbarView postToolbarView = (PostToolbarView) rootView;

    return new RowPostToolbarBinding((PostToolbarView) rootView, postToolbarView);
  }
}
