/*
 * Turns the layout for a tagged user who is not a member into a set of typed view references.
 * inflate builds the view tree and hands its root to bind. bind resolves five ids one after
 * another and stops at the first that is absent. The private constructor then stores the root and
 * the found views as final fields.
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
 * Binding for R.layout.tagged_user_not_a_member_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class TaggedUserNotAMemberViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View container;

  @NonNull
  public final View iconImageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ThumbnailView thumbnailView;

  /**
   * Reached only from bind after every lookup has returned a view, so no field is ever null.
   */
  private TaggedUserNotAMemberViewBinding(@NonNull View rootView, @NonNull View closeButton,
      @NonNull View container, @NonNull View iconImageView, @NonNull TextView textView,
      @NonNull ThumbnailView thumbnailView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.iconImageView = iconImageView;
    this.textView = textView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaggedUserNotAMemberViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaggedUserNotAMemberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.tagged_user_not_a_member_view, parent, false);
    // A true flag with a null parent fails at addView, so the flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaggedUserNotAMemberViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed check jumps out of this block with id naming the view that was not found. A
    // missing container, for instance, leaves id as R.id.container, and that name appears in the
    // thrown message.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      View iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // If a view with this id exists but is not a ThumbnailView, the typed assignment fails with
      // a ClassCastException, not with the missing-view error below.
      id = R.id.thumbnailView;
      ThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new TaggedUserNotAMemberViewBinding(rootView, closeButton, container, iconImageView,
          textView, thumbnailView);
    }
    // Runs only after a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
