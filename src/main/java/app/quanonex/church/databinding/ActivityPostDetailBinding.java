/*
 * Ties the post detail screen's layout, activity_post_detail, to typed view references. inflate
 * builds the layout and always ends in bind, which looks up each required child by id and passes
 * the results to the private constructor; callers then read the final fields directly. A caller
 * holding an already inflated view can call bind itself. The blocking activity indicator is an
 * included layout, so it is held through its own binding class rather than as a plain view. A
 * missing child aborts binding with an exception naming that child's resource.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quanonex.church.R;
import app.quanonex.church.comment.CommentMenuSheet;
import app.quanonex.church.common.ui.LikeSelectorView;
import app.quanonex.church.common.ui.media.ThumbnailView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.tagusers.TagUserSelectorView;
import app.quanonex.church.common.ui.tagusers.TaggedUserNotAMemberView;
import app.quanonex.church.common.ui.widget.BetterEditText;
import app.quanonex.church.common.ui.widget.BetterScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, which checks every child for null first, so every public
 * field of a returned binding is non-null.
 */
public final class ActivityPostDetailBinding {
  /**
   * Root of the inflated hierarchy, kept private and handed out through getRoot; its type comes
   * from the cast in bind, which throws ClassCastException if the layout's root is not a
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included indicator layout, giving access to that layout's own children
   * instead of a bare View.
   */
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  public final ConstraintLayout bottomToolbar;

  public final View bottomToolbarDivider;

  public final AppCompatImageButton cancelEditCommentButton;

  public final BetterEditText commentEditText;

  public final BetterScrollView commentEditTextContainer;

  public final CommentMenuSheet commentMenuSheet;

  public final AppCompatImageButton createCommentButton;

  public final ProgressBar createOrUpdateCommentActivityIndicator;

  public final MaterialTextView creatorTextView;

  public final ThumbnailView creatorThumbnailView;

  public final TextView editOrReplyCommentTextView;

  public final MaterialTextView groupNameTextView;

  public final LikeSelectorView likeSelectorView;

  public final MaterialTextView postDetailIsEditedTextView;

  public final MaterialTextView postedAtTextView;

  public final BetterRecyclerView recyclerView;

  public final ConstraintLayout rootContainer;

  public final View snackBarAnchorView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final TagUserSelectorView tagUserSelectorView;

  public final TaggedUserNotAMemberView taggedUserNotAMemberView;

  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, with views already checked for null; argument order must match the field
   * list, since several parameters share a type and a swap would still compile.
   */
  private ActivityPostDetailBinding(CoordinatorLayout rootView,
      ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      ConstraintLayout bottomToolbar, View bottomToolbarDivider,
      AppCompatImageButton cancelEditCommentButton,
      BetterEditText commentEditText,
      BetterScrollView commentEditTextContainer,
      CommentMenuSheet commentMenuSheet,
      AppCompatImageButton createCommentButton,
      ProgressBar createOrUpdateCommentActivityIndicator,
      MaterialTextView creatorTextView, ThumbnailView creatorThumbnailView,
      TextView editOrReplyCommentTextView, MaterialTextView groupNameTextView,
      LikeSelectorView likeSelectorView,
      MaterialTextView postDetailIsEditedTextView,
      MaterialTextView postedAtTextView, BetterRecyclerView recyclerView,
      ConstraintLayout rootContainer, View snackBarAnchorView,
      SwipeRefreshLayout swipeRefreshLayout,
      TagUserSelectorView tagUserSelectorView,
      TaggedUserNotAMemberView taggedUserNotAMemberView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.bottomToolbar = bottomToolbar;
    this.bottomToolbarDivider = bottomToolbarDivider;
    this.cancelEditCommentButton = cancelEditCommentButton;
    this.commentEditText = commentEditText;
    this.commentEditTextContainer = commentEditTextContainer;
    this.commentMenuSheet = commentMenuSheet;
    this.createCommentButton = createCommentButton;
    this.createOrUpdateCommentActivityIndicator = createOrUpdateCommentActivityIndicator;
    this.creatorTextView = creatorTextView;
    this.creatorThumbnailView = creatorThumbnailView;
    this.editOrReplyCommentTextView = editOrReplyCommentTextView;
    this.groupNameTextView = groupNameTextView;
    this.likeSelectorView = likeSelectorView;
    this.postDetailIsEditedTextView = postDetailIsEditedTextView;
    this.postedAtTextView = postedAtTextView;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.snackBarAnchorView = snackBarAnchorView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tagUserSelectorView = tagUserSelectorView;
    this.taggedUserNotAMemberView = taggedUserNotAMemberView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that bind was given, typed as its concrete root class.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against any container.
   */
  public static ActivityPostDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPostDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so parent only supplies
    // layout parameters here; when attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in alphabetical order of field name and returns a binding only
   * when all are present; the first absent one in that order decides the reported id, so with both
   * commentEditText and toolbar missing the message names commentEditText.
   */
  public static ActivityPostDetailBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // id is set before each lookup so that, on any exit from the block, it still holds the id
      // that failed.
      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      // Unlike the other checks this one is inverted and wraps all remaining lookups: a null
      // indicator falls through to the end of the block with id still set to
      // blockingActivityIndicator.
      if (blockingActivityIndicator != null) {
        // The found view becomes the root handed to the included layout's binding class.
        ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);
        id = R.id.bottomToolbar;
        // Each cast names the class the layout is expected to declare; a view with this id but
        // another class raises ClassCastException rather than the missing-view error.
        ConstraintLayout bottomToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomToolbar == null) {
          break missingId;
        }

        id = R.id.bottomToolbarDivider;
        // Kept as a plain View, so no cast is needed and any view class with this id is accepted.
        View bottomToolbarDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomToolbarDivider == null) {
          break missingId;
        }

        id = R.id.cancelEditCommentButton;
        AppCompatImageButton cancelEditCommentButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (cancelEditCommentButton == null) {
          break missingId;
        }

        id = R.id.commentEditText;
        BetterEditText commentEditText = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
        if (commentEditText == null) {
          break missingId;
        }

        id = R.id.commentEditTextContainer;
        BetterScrollView commentEditTextContainer = (BetterScrollView) ViewBindings.findChildViewById(rootView, id);
        if (commentEditTextContainer == null) {
          break missingId;
        }

        id = R.id.commentMenuSheet;
        CommentMenuSheet commentMenuSheet = (CommentMenuSheet) ViewBindings.findChildViewById(rootView, id);
        if (commentMenuSheet == null) {
          break missingId;
        }

        id = R.id.createCommentButton;
        AppCompatImageButton createCommentButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (createCommentButton == null) {
          break missingId;
        }

        id = R.id.createOrUpdateCommentActivityIndicator;
        ProgressBar createOrUpdateCommentActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (createOrUpdateCommentActivityIndicator == null) {
          break missingId;
        }

        id = R.id.creatorTextView;
        MaterialTextView creatorTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (creatorTextView == null) {
          break missingId;
        }

        id = R.id.creatorThumbnailView;
        ThumbnailView creatorThumbnailView = (ThumbnailView) ViewBindings.findChildViewById(rootView, id);
        if (creatorThumbnailView == null) {
          break missingId;
        }

        id = R.id.editOrReplyCommentTextView;
        TextView editOrReplyCommentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (editOrReplyCommentTextView == null) {
          break missingId;
        }

        id = R.id.groupNameTextView;
        MaterialTextView groupNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (groupNameTextView == null) {
          break missingId;
        }

        id = R.id.likeSelectorView;
        LikeSelectorView likeSelectorView = (LikeSelectorView) ViewBindings.findChildViewById(rootView, id);
        if (likeSelectorView == null) {
          break missingId;
        }

        id = R.id.postDetailIsEditedTextView;
        MaterialTextView postDetailIsEditedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (postDetailIsEditedTextView == null) {
          break missingId;
        }

        id = R.id.postedAtTextView;
        MaterialTextView postedAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (postedAtTextView == null) {
          break missingId;
        }

        id = R.id.recyclerView;
        BetterRecyclerView recyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.rootContainer;
        ConstraintLayout rootContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (rootContainer == null) {
          break missingId;
        }

        id = R.id.snackBarAnchorView;
        // Also a plain View; only its presence is checked.
        View snackBarAnchorView = ViewBindings.findChildViewById(rootView, id);
        if (snackBarAnchorView == null) {
          break missingId;
        }

        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
          break missingId;
        }

        id = R.id.tagUserSelectorView;
        TagUserSelectorView tagUserSelectorView = (TagUserSelectorView) ViewBindings.findChildViewById(rootView, id);
        if (tagUserSelectorView == null) {
          break missingId;
        }

        id = R.id.taggedUserNotAMemberView;
        TaggedUserNotAMemberView taggedUserNotAMemberView = (TaggedUserNotAMemberView) ViewBindings.findChildViewById(rootView, id);
        if (taggedUserNotAMemberView == null) {
          break missingId;
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // Reached only after all twenty-three lookups succeed; rootView itself is cast here, so a
        // root of the wrong type fails only after every child was found.
        return new ActivityPostDetailBinding((CoordinatorLayout) rootView,
            binding_blockingActivityIndicator, bottomToolbar, bottomToolbarDivider,
            cancelEditCommentButton, commentEditText, commentEditTextContainer, commentMenuSheet,
            createCommentButton, createOrUpdateCommentActivityIndicator, creatorTextView,
            creatorThumbnailView, editOrReplyCommentTextView, groupNameTextView, likeSelectorView,
            postDetailIsEditedTextView, postedAtTextView, recyclerView, rootContainer,
            snackBarAnchorView, swipeRefreshLayout, tagUserSelectorView, taggedUserNotAMemberView,
            toolbar);
      }
    }
    // Only reached through a break from the block; getResourceName turns the numeric id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing layout child always surfaces as this NullPointerException, never as a null field,
    // so callers need no null checks on the returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
