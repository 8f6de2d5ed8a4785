/*
 * Exposes the six required children of the post creator layout as typed final fields: three
 * TextViews, a thumbnail, a container and a badge view. Callers either inflate, which creates the
 * root and optionally attaches it, or call bind on a root they already have; both paths end in
 * bind's ordered lookups. A binding is returned only after all six lookups succeed, so its fields
 * are never null, and getRoot gives back the root passed to bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

/**
 * Binding for R.layout.post_creator_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PostCreatorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View postCreatorContainerView;

  @NonNull
  public final TextView postCreatorPostedAtTextView;

  @NonNull
  public final TextView postCreatorSelectGroupButtonNameTextView;

  @NonNull
  public final TextView postCreatorTextView;

  @NonNull
  public final ThumbnailView postCreatorThumbnailView;

  @NonNull
  public final View postCreatorUnreadBadgeView;

  /**
   * Three consecutive TextView parameters and the View ones can be swapped without a compile
   * error, so keep this order in step with the call at the end of bind.
   */
  private PostCreatorViewBinding(@NonNull View rootView, @NonNull View postCreatorContainerView,
      @NonNull TextView postCreatorPostedAtTextView,
      @NonNull TextView postCreatorSelectGroupButtonNameTextView,
      @NonNull TextView postCreatorTextView, @NonNull ThumbnailView postCreatorThumbnailView,
      @NonNull View postCreatorUnreadBadgeView) {
    this.rootView = rootView;
    this.postCreatorContainerView = postCreatorContainerView;
    this.postCreatorPostedAtTextView = postCreatorPostedAtTextView;
    this.postCreatorSelectGroupButtonNameTextView = postCreatorSelectGroupButtonNameTextView;
    this.postCreatorTextView = postCreatorTextView;
    this.postCreatorThumbnailView = postCreatorThumbnailView;
    this.postCreatorUnreadBadgeView = postCreatorUnreadBadgeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCreatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCreatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.post_creator_view, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCreatorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.postCreatorContainerView;
      // The search covers rootView's descendants but not rootView itself, so this id on the
      // layout's root element would count as missing.
      View postCreatorContainerView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorContainerView == null) {
        break missingId;
      }

      id = R.id.postCreatorPostedAtTextView;
      TextView postCreatorPostedAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorPostedAtTextView == null) {
        break missingId;
      }

      id = R.id.postCreatorSelectGroupButtonNameTextView;
      TextView postCreatorSelectGroupButtonNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorSelectGroupButtonNameTextView == null) {
        break missingId;
      }

      id = R.id.postCreatorTextView;
      TextView postCreatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorTextView == null) {
        break missingId;
      }

      id = R.id.postCreatorThumbnailView;
      ThumbnailView postCreatorThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorThumbnailView == null) {
        break missingId;
      }

      id = R.id.postCreatorUnreadBadgeView;
      View postCreatorUnreadBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (postCreatorUnreadBadgeView == null) {
        break missingId;
      }

      // Positional arguments; postCreatorTextView must follow
      // postCreatorSelectGroupButtonNameTextView as in the constructor.
      return new PostCreatorViewBinding(rootView, postCreatorContainerView,
          postCreatorPostedAtTextView, postCreatorSelectGroupButtonNameTextView,
          postCreatorTextView, postCreatorThumbnailView, postCreatorUnreadBadgeView);
    }
    // Reached only through break. Example: with the first four views present and
    // postCreatorThumbnailView absent, id holds that id, the badge lookup is skipped, and the
    // message names postCreatorThumbnailView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
