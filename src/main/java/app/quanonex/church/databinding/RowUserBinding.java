/*
 * Inflates or wraps the user row layout and keeps typed references to six of its views. Both
 * inflate overloads end in bind, which looks up each id in a fixed order. The first id not found
 * ends the lookup and raises a NullPointerException naming that resource. An instance exists only
 * when every lookup has succeeded, and its fields never change after construction.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;

/**
 * Binding for R.layout.row_user.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView functionsTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View userContainer;

  @NonNull
  public final View userRowAdminTextView;

  @NonNull
  public final CheckBox userRowCheckBox;

  @NonNull
  public final ThumbnailView userThumbnailView;

  /**
   * Private, so bind is the only way in, and it calls this only after all six lookups have
   * returned non-null views.
   */
  private RowUserBinding(@NonNull View rootView, @NonNull TextView functionsTextView,
      @NonNull TextView nameTextView, @NonNull View userContainer,
      @NonNull View userRowAdminTextView, @NonNull CheckBox userRowCheckBox,
      @NonNull ThumbnailView userThumbnailView) {
    this.rootView = rootView;
    this.functionsTextView = functionsTextView;
    this.nameTextView = nameTextView;
    this.userContainer = userContainer;
    this.userRowAdminTextView = userRowAdminTextView;
    this.userRowCheckBox = userRowCheckBox;
    this.userThumbnailView = userThumbnailView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the error path, with
    // id still holding the failed lookup. For example, if userContainer is absent, the first two
    // lookups succeed, id is R.id.userContainer at the break, and the message names that id. The
    // views already found are discarded.
    missingId: {
      // The lookup order only decides which id is reported when several are missing at once.
      id = R.id.functionsTextView;
      TextView functionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (functionsTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.userContainer;
      View userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.userRowAdminTextView;
      View userRowAdminTextView = ViewBindings.findChildViewById(rootView, id);
      if (userRowAdminTextView == null) {
        break missingId;
      }

      id = R.id.userRowCheckBox;
      CheckBox userRowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (userRowCheckBox == null) {
        break missingId;
      }

      id = R.id.userThumbnailView;
      ThumbnailView userThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (userThumbnailView == null) {
        break missingId;
      }

      return new RowUserBinding(rootView, functionsTextView, nameTextView, userContainer,
          userRowAdminTextView, userRowCheckBox, userThumbnailView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
