/*
 * Binds the thirteen required children of the post toolbar layout to typed final fields: plain
 * views, text views, three like image views, a like button and a ViewGroup container. The inflate
 * methods create the root, add it to a parent only on request, and pass it to bind, which may also
 * be called on an existing root. bind looks the children up one at a time in declaration order and
 * returns a binding only after the thirteenth resolves, so every field is non-null. Any missing
 * child ends bind with a NullPointerException naming its id.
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
import app.quanonex.church.common.ui.LikeButton;

/**
 * Binding for R.layout.post_toolbar_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PostToolbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View postToolbarCommentsButton;

  @NonNull
  public final TextView postToolbarCommentsTextView;

  @NonNull
  public final View postToolbarContainer;

  @NonNull
  public final View postToolbarCreateCommentButton;

  @NonNull
  public final View postToolbarDivider;

  @NonNull
  public final ImageView postToolbarFirstLikeImageView;

  @NonNull
  public final LikeButton postToolbarLikeButton;

  @NonNull
  public final TextView postToolbarLikeCreatorsTextView;

  /**
   * Typed ViewGroup, so the lookup below throws ClassCastException if the view under this id is
   * not a ViewGroup, and callers can work with its children directly.
   */
  @NonNull
  public final ViewGroup postToolbarLikesContainer;

  @NonNull
  public final ImageView postToolbarSecondLikeImageView;

  @NonNull
  public final View postToolbarShareButton;

  /**
   * Declared as plain View, so any view class under this id is accepted and callers need a cast
   * for TextView methods.
   */
  @NonNull
  public final View postToolbarShareTextView;

  @NonNull
  public final ImageView postToolbarThirdLikeImageView;

  /**
   * Six View parameters besides rootView, three ImageViews and two TextViews mean many argument
   * swaps would compile; keep this order matched to the call at the end of bind.
   */
  private PostToolbarViewBinding(@NonNull View rootView, @NonNull View postToolbarCommentsButton,
      @NonNull TextView postToolbarCommentsTextView, @NonNull View postToolbarContainer,
      @NonNull View postToolbarCreateCommentButton, @NonNull View postToolbarDivider,
      @NonNull ImageView postToolbarFirstLikeImageView, @NonNull LikeButton postToolbarLikeButton,
      @NonNull TextView postToolbarLikeCreatorsTextView,
      @NonNull ViewGroup postToolbarLikesContainer,
      @NonNull ImageView postToolbarSecondLikeImageView, @NonNull View postToolbarShareButton,
      @NonNull View postToolbarShareTextView, @NonNull ImageView postToolbarThirdLikeImageView) {
    this.rootView = rootView;
    this.postToolbarCommentsButton = postToolbarCommentsButton;
    this.postToolbarCommentsTextView = postToolbarCommentsTextView;
    this.postToolbarContainer = postToolbarContainer;
    this.postToolbarCreateCommentButton = postToolbarCreateCommentButton;
    this.postToolbarDivider = postToolbarDivider;
    this.postToolbarFirstLikeImageView = postToolbarFirstLikeImageView;
    this.postToolbarLikeButton = postToolbarLikeButton;
    this.postToolbarLikeCreatorsTextView = postToolbarLikeCreatorsTextView;
    this.postToolbarLikesContainer = postToolbarLikesContainer;
    this.postToolbarSecondLikeImageView = postToolbarSecondLikeImageView;
    this.postToolbarShareButton = postToolbarShareButton;
    this.postToolbarShareTextView = postToolbarShareTextView;
    this.postToolbarThirdLikeImageView = postToolbarThirdLikeImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.post_toolbar_view, parent, false);
    // With attachToParent true a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostToolbarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup scans rootView's children in order and returns the first match inside them;
      // rootView itself is never matched.
      id = R.id.postToolbarCommentsButton;
      View postToolbarCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCommentsButton == null) {
        break missingId;
      }

      id = R.id.postToolbarCommentsTextView;
      TextView postToolbarCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCommentsTextView == null) {
        break missingId;
      }

      id = R.id.postToolbarContainer;
      View postToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarContainer == null) {
        break missingId;
      }

      id = R.id.postToolbarCreateCommentButton;
      View postToolbarCreateCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarCreateCommentButton == null) {
        break missingId;
      }

      id = R.id.postToolbarDivider;
      View postToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarDivider == null) {
        break missingId;
      }

      id = R.id.postToolbarFirstLikeImageView;
      ImageView postToolbarFirstLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarFirstLikeImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarLikeButton;
      // LikeButton is the narrowest type here; a view under this id of another class throws
      // ClassCastException on this assignment, before the null check.
      LikeButton postToolbarLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarLikeButton == null) {
        break missingId;
      }

      id = R.id.postToolbarLikeCreatorsTextView;
      TextView postToolbarLikeCreatorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarLikeCreatorsTextView == null) {
        break missingId;
      }

      id = R.id.postToolbarLikesContainer;
      ViewGroup postToolbarLikesContainer = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarLikesContainer == null) {
        break missingId;
      }

      id = R.id.postToolbarSecondLikeImageView;
      ImageView postToolbarSecondLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarSecondLikeImageView == null) {
        break missingId;
      }

      id = R.id.postToolbarShareButton;
      View postToolbarShareButton = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarShareButton == null) {
        break missingId;
      }

      id = R.id.postToolbarShareTextView;
      View postToolbarShareTextView = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarShareTextView == null) {
        break missingId;
      }

      id = R.id.postToolbarThirdLikeImageView;
      // This last lookup is the only one whose success leads on to the constructor; any earlier
      // null has already left the block.
      ImageView postToolbarThirdLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (postToolbarThirdLikeImageView == null) {
        break missingId;
      }

      // The fourteen arguments are positional and mostly share types with their neighbours, so
      // reorder them only together with the constructor.
      return new PostToolbarViewBinding(rootView, postToolbarCommentsButton,
          postToolbarCommentsTextView, postToolbarContainer, postToolbarCreateCommentButton,
          postToolbarDivider, postToolbarFirstLikeImageView, postToolbarLikeButton,
          postToolbarLikeCreatorsTextView, postToolbarLikesContainer,
          postToolbarSecondLikeImageView, postToolbarShareButton, postToolbarShareTextView,
          postToolbarThirdLikeImageView);
    }
    // Only a break reaches this line. Example: if postToolbarLikeButton is absent, id holds its id
    // after six successful lookups, the last six lookups are skipped, and the message ends with
    // the postToolbarLikeButton entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
