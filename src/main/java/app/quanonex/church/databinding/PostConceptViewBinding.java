/*
 * Binds the post_concept_view layout to thirteen final fields, the last of which,
 * postConceptViewContainer, is the root itself. The inflate methods create the tree and pass its
 * root to bind. bind looks up the twelve child views by id in field order and casts each one. It
 * reaches the constructor only when all are present, and otherwise throws a NullPointerException
 * naming the first absent id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class PostConceptViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar postConceptActivityIndicator;

  @NonNull
  public final ConstraintLayout postConceptActivityIndicatorView;

  @NonNull
  public final LinearLayout postConceptButtonsContainer;

  @NonNull
  public final AppCompatImageButton postConceptDeletePostButton;

  @NonNull
  public final AppCompatImageButton postConceptEditPostButton;

  @NonNull
  public final View postConceptErrorLineView;

  @NonNull
  public final MaterialTextView postConceptErrorSubtitleTextView;

  @NonNull
  public final MaterialTextView postConceptErrorTitleTextView;

  @NonNull
  public final ConstraintLayout postConceptErrorView;

  @NonNull
  public final MaterialTextView postConceptProgressExplanationTextView;

  @NonNull
  public final ProgressBar postConceptProgressIndicator;

  @NonNull
  public final AppCompatImageButton postConceptTryAgainButton;

  /**
   * The same object as rootView, because bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout postConceptViewContainer;

  /**
   * Private, so instances come only from bind. The parameters follow field order, so any added
   * view must be inserted at the matching position in the call from bind.
   */
  private PostConceptViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar postConceptActivityIndicator,
      @NonNull ConstraintLayout postConceptActivityIndicatorView,
      @NonNull LinearLayout postConceptButtonsContainer,
      @NonNull AppCompatImageButton postConceptDeletePostButton,
      @NonNull AppCompatImageButton postConceptEditPostButton, @NonNull View postConceptErrorLineView,
      @NonNull MaterialTextView postConceptErrorSubtitleTextView,
      @NonNull MaterialTextView postConceptErrorTitleTextView,
      @NonNull ConstraintLayout postConceptErrorView,
      @NonNull MaterialTextView postConceptProgressExplanationTextView,
      @NonNull ProgressBar postConceptProgressIndicator,
      @NonNull AppCompatImageButton postConceptTryAgainButton,
      @NonNull ConstraintLayout postConceptViewContainer) {
    this.rootView = rootView;
    this.postConceptActivityIndicator = postConceptActivityIndicator;
    this.postConceptActivityIndicatorView = postConceptActivityIndicatorView;
    this.postConceptButtonsContainer = postConceptButtonsContainer;
    this.postConceptDeletePostButton = postConceptDeletePostButton;
    this.postConceptEditPostButton = postConceptEditPostButton;
    this.postConceptErrorLineView = postConceptErrorLineView;
    this.postConceptErrorSubtitleTextView = postConceptErrorSubtitleTextView;
    this.postConceptErrorTitleTextView = postConceptErrorTitleTextView;
    this.postConceptErrorView = postConceptErrorView;
    this.postConceptProgressExplanationTextView = postConceptProgressExplanationTextView;
    this.postConceptProgressIndicator = postConceptProgressIndicator;
    this.postConceptTryAgainButton = postConceptTryAgainButton;
    this.postConceptViewContainer = postConceptViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostConceptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostConceptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching. addView below then attaches the view, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.post_concept_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also runs here, so a layout lacking any required child fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static PostConceptViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the code after this block, skipping the return. id then still
    // holds the id that came back null.
    missingId: {
      id = R.id.postConceptActivityIndicator;
      // Each cast follows the lookup. A view with this id but another class throws
      // ClassCastException rather than the missing-view message.
      ProgressBar postConceptActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (postConceptActivityIndicator == null) {
        break missingId;
      }

      id = R.id.postConceptActivityIndicatorView;
      ConstraintLayout postConceptActivityIndicatorView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postConceptActivityIndicatorView == null) {
        break missingId;
      }

      id = R.id.postConceptButtonsContainer;
      LinearLayout postConceptButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (postConceptButtonsContainer == null) {
        break missingId;
      }

      id = R.id.postConceptDeletePostButton;
      AppCompatImageButton postConceptDeletePostButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (postConceptDeletePostButton == null) {
        break missingId;
      }

      id = R.id.postConceptEditPostButton;
      AppCompatImageButton postConceptEditPostButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (postConceptEditPostButton == null) {
        break missingId;
      }

      id = R.id.postConceptErrorLineView;
      // Held as a plain View, so bind applies no cast to it.
      View postConceptErrorLineView = ViewBindings.findChildViewById(rootView, id);
      if (postConceptErrorLineView == null) {
        break missingId;
      }

      id = R.id.postConceptErrorSubtitleTextView;
      MaterialTextView postConceptErrorSubtitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postConceptErrorSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.postConceptErrorTitleTextView;
      MaterialTextView postConceptErrorTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postConceptErrorTitleTextView == null) {
        break missingId;
      }

      id = R.id.postConceptErrorView;
      ConstraintLayout postConceptErrorView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postConceptErrorView == null) {
        break missingId;
      }

      id = R.id.postConceptProgressExplanationTextView;
      MaterialTextView postConceptProgressExplanationTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (postConceptProgressExplanationTextView == null) {
        break missingId;
      }

      id = R.id.postConceptProgressIndicator;
      ProgressBar postConceptProgressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (postConceptProgressIndicator == null) {
        break missingId;
      }

      // Passing this check means all twelve child lookups succeeded.
      id = R.id.postConceptTryAgainButton;
      AppCompatImageButton postConceptTryAgainButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (postConceptTryAgainButton == null) {
        break missingId;
      }

      // The container is the root, cast rather than looked up, so it never takes the missing-view
      // path. It comes after every lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, and only once all children are found.
      ConstraintLayout postConceptViewContainer = (ConstraintLayout) rootView;

      // The root is cast again for rootView. The identical cast just above has already succeeded,
      // so this one cannot fail.
      return new PostConceptViewBinding((ConstraintLayout) rootView, postConceptActivityIndicator,
          postConceptActivityIndicatorView, postConceptButtonsContainer,
          postConceptDeletePostButton, postConceptEditPostButton, postConceptErrorLineView,
          postConceptErrorSubtitleTextView, postConceptErrorTitleTextView, postConceptErrorView,
          postConceptProgressExplanationTextView, postConceptProgressIndicator,
          postConceptTryAgainButton, postConceptViewContainer);
    }
    // getResourceName maps the failing id to a package:id/entry name, for example ending in
    // id/postConceptTryAgainButton, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
