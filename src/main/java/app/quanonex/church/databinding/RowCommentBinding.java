/*
 * Holds direct references to the views of the row_comment layout, so callers can set text, images
 * and listeners on a comment row without repeated lookups. Both inflate overloads build the view
 * tree from R.layout.row_comment and hand its root to bind. bind finds twenty-four child views by
 * ID and passes them, with the root, to the private constructor. The object only stores these
 * references and keeps no other state. If the layout lacks any of the looked-up IDs, bind throws
 * rather than returning a partial binding.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.LikeButton;
import app.quanonex.church.common.ui.media.ThumbnailView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the row through getRoot; every field is final
 * and set once, so a binding keeps referring to the views of the one tree it was built from.
 */
public final class RowCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authorContainer;

  @NonNull
  public final MaterialTextView authorTextView;

  @NonNull
  public final MaterialTextView createdAtTextView;

  @NonNull
  public final MaterialTextView creatorNameTextView;

  @NonNull
  public final ThumbnailView creatorThumbnailView;

  /**
   * Declared as a plain View, so only View methods are reachable through it without a cast, and
   * bind accepts any view type with this ID.
   */
  @NonNull
  public final View deletedSpaceView;

  @NonNull
  public final MaterialTextView deletedTextView;

  /**
   * Also a plain View; bind does not cast it, so the view with this ID may be of any type.
   */
  @NonNull
  public final View dotTextView;

  @NonNull
  public final AppCompatImageView firstLikeImageView;

  @NonNull
  public final View highlightView;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final LinearLayout likesContainer;

  @NonNull
  public final View likesContainerButton;

  @NonNull
  public final View messageBackgroundView;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final BetterTextView messageTextView;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final ConstraintLayout replyButton;

  @NonNull
  public final AppCompatImageView replyImageView;

  @NonNull
  public final MaterialTextView replyTextView;

  @NonNull
  public final AppCompatImageView secondLikeImageView;

  @NonNull
  public final AppCompatImageView thirdLikeImageView;

  @NonNull
  public final View threadLine;

  @NonNull
  public final AppCompatImageView threadPointerImageView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; it
   * just stores each reference in the field of the same name.
   */
  private RowCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authorContainer, @NonNull MaterialTextView authorTextView,
      @NonNull MaterialTextView createdAtTextView, @NonNull MaterialTextView creatorNameTextView,
      @NonNull ThumbnailView creatorThumbnailView, @NonNull View deletedSpaceView,
      @NonNull MaterialTextView deletedTextView, @NonNull View dotTextView,
      @NonNull AppCompatImageView firstLikeImageView, @NonNull View highlightView,
      @NonNull LikeButton likeButton, @NonNull LinearLayout likesContainer,
      @NonNull View likesContainerButton, @NonNull View messageBackgroundView,
      @NonNull ConstraintLayout messageContainer, @NonNull BetterTextView messageTextView,
      @NonNull FrameLayout moreButton, @NonNull ConstraintLayout replyButton,
      @NonNull AppCompatImageView replyImageView, @NonNull MaterialTextView replyTextView,
      @NonNull AppCompatImageView secondLikeImageView,
      @NonNull AppCompatImageView thirdLikeImageView, @NonNull View threadLine,
      @NonNull AppCompatImageView threadPointerImageView) {
    this.rootView = rootView;
    this.authorContainer = authorContainer;
    this.authorTextView = authorTextView;
    this.createdAtTextView = createdAtTextView;
    this.creatorNameTextView = creatorNameTextView;
    this.creatorThumbnailView = creatorThumbnailView;
    this.deletedSpaceView = deletedSpaceView;
    this.deletedTextView = deletedTextView;
    this.dotTextView = dotTextView;
    this.firstLikeImageView = firstLikeImageView;
    this.highlightView = highlightView;
    this.likeButton = likeButton;
    this.likesContainer = likesContainer;
    this.likesContainerButton = likesContainerButton;
    this.messageBackgroundView = messageBackgroundView;
    this.messageContainer = messageContainer;
    this.messageTextView = messageTextView;
    this.moreButton = moreButton;
    this.replyButton = replyButton;
    this.replyImageView = replyImageView;
    this.replyTextView = replyTextView;
    this.secondLikeImageView = secondLikeImageView;
    this.thirdLikeImageView = thirdLikeImageView;
    this.threadLine = threadLine;
    this.threadPointerImageView = threadPointerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen after the add, so a root already added to parent stays there even if bind
    // then throws for a missing view.
    return bind(root);
  }

  @NonNull
  public static RowCommentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the view that was not found, and
    // the code after the block turns it into the error message.
    int id;
    // Labeled block: every failed lookup breaks out to the error path, and only the return inside
    // the block yields a binding. Lookups run in field order, so if created_at_text_view and
    // thread_line were both missing, the exception would name created_at_text_view and the later
    // IDs would never be tried.
    missingId: {
      id = R.id.author_container;
      // A null result passes the cast unchanged, so the null check that follows is what catches a
      // missing view.
      FrameLayout authorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (authorContainer == null) {
        break missingId;
      }

      id = R.id.author_text_view;
      MaterialTextView authorTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorTextView == null) {
        break missingId;
      }

      id = R.id.created_at_text_view;
      MaterialTextView createdAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.creator_name_text_view;
      MaterialTextView creatorNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (creatorNameTextView == null) {
        break missingId;
      }

      id = R.id.creator_thumbnail_view;
      ThumbnailView creatorThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
      if (creatorThumbnailView == null) {
        break missingId;
      }

      id = R.id.deleted_space_view;
      View deletedSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (deletedSpaceView == null) {
        break missingId;
      }

      id = R.id.deleted_text_view;
      MaterialTextView deletedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deletedTextView == null) {
        break missingId;
      }

      id = R.id.dot_text_view;
      View dotTextView = ViewBindings.findChildViewById(rootView, id);
      if (dotTextView == null) {
        break missingId;
      }

      id = R.id.first_like_image_view;
      AppCompatImageView firstLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstLikeImageView == null) {
        break missingId;
      }

      id = R.id.highlight_view;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.like_button;
      LikeButton likeButton = (LikeButton) ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.likes_container;
      LinearLayout likesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (likesContainer == null) {
        break missingId;
      }

      id = R.id.likes_container_button;
      View likesContainerButton = ViewBindings.findChildViewById(rootView, id);
      if (likesContainerButton == null) {
        break missingId;
      }

      id = R.id.message_background_view;
      View messageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (messageBackgroundView == null) {
        break missingId;
      }

      id = R.id.message_container;
      ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      BetterTextView messageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.more_button;
      FrameLayout moreButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.reply_button;
      ConstraintLayout replyButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.reply_image_view;
      AppCompatImageView replyImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replyImageView == null) {
        break missingId;
      }

      id = R.id.reply_text_view;
      MaterialTextView replyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (replyTextView == null) {
        break missingId;
      }

      id = R.id.second_like_image_view;
      AppCompatImageView secondLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondLikeImageView == null) {
        break missingId;
      }

      id = R.id.third_like_image_view;
      AppCompatImageView thirdLikeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLikeImageView == null) {
        break missingId;
      }

      id = R.id.thread_line;
      View threadLine = ViewBindings.findChildViewById(rootView, id);
      if (threadLine == null) {
        break missingId;
      }

      id = R.id.thread_pointer_image_view;
      AppCompatImageView threadPointerImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (threadPointerImageView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded, so every constructor argument is
      // non-null, as the annotations require.
      return new RowCommentBinding((ConstraintLayout) rootView, authorContainer, authorTextView,
          createdAtTextView, creatorNameTextView, creatorThumbnailView, deletedSpaceView,
          deletedTextView, dotTextView, firstLikeImageView, highlightView, likeButton,
          likesContainer, likesContainerButton, messageBackgroundView, messageContainer,
          messageTextView, moreButton, replyButton, replyImageView, replyTextView,
          secondLikeImageView, thirdLikeImageView, threadLine, threadPointerImageView);
    }
    // Converts the numeric ID to its resource name in package:type/entry form, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding back, only this exception carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
