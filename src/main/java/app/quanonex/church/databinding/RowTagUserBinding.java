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
 * Binding for R.layout.row_tag_user.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowTagUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView functionsView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View noGroupMemberImageView;

  @NonNull
  public final ThumbnailView thumbnailView;

  private RowTagUserBinding(@NonNull View rootView, @NonNull TextView functionsView,
      @NonNull TextView nameTextView, @NonNull View noGroupMemberImageView,
      @NonNull ThumbnailView thumbnailView) {
    this.rootView = rootView;
    this.functionsView = functionsView;
    this.nameTextView = nameTextView;
    this.noGroupMemberImageView = noGroupMemberImageView;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTagUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTagUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_tag_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTagUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.functionsView;
      TextView functionsView = ViewBindings.findChildViewById(rootView, id);
      if (functionsView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.noGroupMemberImageView;
      View noGroupMemberImageView = ViewBindings.findChildViewById(rootView, id);
      if (noGroupMemberImageView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new RowTagUserBinding(rootView, functionsView, nameTextView, noGroupMemberImageView,
          thumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
