/*
 * Gives typed final access to the four required children of the posts page layout: two plain
 * views, the post list and its refresh layout. Both inflate overloads create the root and pass it
 * to bind, which can also take an existing root. bind finds each child in a fixed order and either
 * returns a complete binding or throws naming the first missing id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

/**
 * Binding for R.layout.page_posts.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PagePostsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View newPostsActivityIndicator;

  @NonNull
  public final View newPostsButton;

  @NonNull
  public final BetterRecyclerView postsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshPostsLayout;

  /**
   * Private and reached only from bind; newPostsActivityIndicator and newPostsButton are both View
   * and adjacent, so swapping them compiles.
   */
  private PagePostsBinding(@NonNull View rootView, @NonNull View newPostsActivityIndicator,
      @NonNull View newPostsButton, @NonNull BetterRecyclerView postsRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefreshPostsLayout) {
    this.rootView = rootView;
    this.newPostsActivityIndicator = newPostsActivityIndicator;
    this.newPostsButton = newPostsButton;
    this.postsRecyclerView = postsRecyclerView;
    this.swipeToRefreshPostsLayout = swipeToRefreshPostsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_posts, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagePostsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.newPostsActivityIndicator;
      View newPostsActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newPostsActivityIndicator == null) {
        break missingId;
      }

      id = R.id.newPostsButton;
      View newPostsButton = ViewBindings.findChildViewById(rootView, id);
      if (newPostsButton == null) {
        break missingId;
      }

      id = R.id.postsRecyclerView;
      // The generic lookup casts to BetterRecyclerView here, so a different class under this id
      // throws ClassCastException instead of the missing-view error.
      BetterRecyclerView postsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postsRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshPostsLayout;
      SwipeRefreshLayout swipeToRefreshPostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshPostsLayout == null) {
        break missingId;
      }

      return new PagePostsBinding(rootView, newPostsActivityIndicator, newPostsButton,
          postsRecyclerView, swipeToRefreshPostsLayout);
    }
    // Only a break gets here. Example: a layout lacking newPostsButton stops after the first
    // lookup succeeds, leaves id at newPostsButton's id, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
