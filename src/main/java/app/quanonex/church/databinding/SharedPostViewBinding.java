/*
 * Binds the shared post layout to typed fields: the root container, a post creator view, a delete
 * button and two text views. Inflate builds the layout and forwards its root to bind. Bind casts
 * the root first and then finds the four children by id. A missing child ends the lookups with a
 * NullPointerException naming its id, so returned bindings never hold null fields.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.post.PostCreatorView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedPostViewBinding implements ViewBinding {
  /**
   * Same object as sharedPostContainer; both come from the one root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sharedPostContainer;

  /**
   * Found by id and cast to PostCreatorView; a view of another class under that id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final PostCreatorView sharedPostCreatorView;

  @NonNull
  public final AppCompatImageButton sharedPostDeleteButton;

  @NonNull
  public final BetterTextView sharedPostMessageTextView;

  @NonNull
  public final MaterialTextView sharedPostShowOriginalTextView;

  private SharedPostViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sharedPostContainer,
      @NonNull PostCreatorView sharedPostCreatorView,
      @NonNull AppCompatImageButton sharedPostDeleteButton,
      @NonNull BetterTextView sharedPostMessageTextView,
      @NonNull MaterialTextView sharedPostShowOriginalTextView) {
    this.rootView = rootView;
    this.sharedPostContainer = sharedPostContainer;
    this.sharedPostCreatorView = sharedPostCreatorView;
    this.sharedPostDeleteButton = sharedPostDeleteButton;
    this.sharedPostMessageTextView = sharedPostMessageTextView;
    this.sharedPostShowOriginalTextView = sharedPostShowOriginalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only shapes layout params, and attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.shared_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedPostViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id to report it.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException.
      ConstraintLayout sharedPostContainer = (ConstraintLayout) rootView;

      id = R.id.sharedPostCreatorView;
      PostCreatorView sharedPostCreatorView = (PostCreatorView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostCreatorView == null) {
        break missingId;
      }

      // The ids mix naming styles; each must match the layout exactly, or the lookup returns null
      // and the id is reported as missing.
      id = R.id.shared_post_delete_button;
      AppCompatImageButton sharedPostDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostDeleteButton == null) {
        break missingId;
      }

      id = R.id.sharedPostMessageTextView;
      BetterTextView sharedPostMessageTextView = (BetterTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostMessageTextView == null) {
        break missingId;
      }

      id = R.id.shared_post_show_original_text_view;
      MaterialTextView sharedPostShowOriginalTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (sharedPostShowOriginalTextView == null) {
        break missingId;
      }

      return new SharedPostViewBinding((ConstraintLayout) rootView, sharedPostContainer,
          sharedPostCreatorView, sharedPostDeleteButton, sharedPostMessageTextView,
          sharedPostShowOriginalTextView);
    }
    // id holds the first id whose lookup came back null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
