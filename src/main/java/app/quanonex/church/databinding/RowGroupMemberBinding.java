/*
 * Gives typed access to the four views of row_group_member: two plain Views, a ThumbnailView and a
 * TextView. Inflation funnels into bind, which fetches each view by id beneath the root and throws
 * on the first one that is absent, naming its id. Otherwise the private constructor stores all
 * four in final fields.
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
 * Binding for R.layout.row_group_member.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowGroupMemberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View deleteGroupMemberButton;

  @NonNull
  public final View deleteGroupMemberImageButton;

  @NonNull
  public final ThumbnailView groupMemberThumbnailView;

  @NonNull
  public final TextView textView;

  private RowGroupMemberBinding(@NonNull View rootView, @NonNull View deleteGroupMemberButton,
      @NonNull View deleteGroupMemberImageButton, @NonNull ThumbnailView groupMemberThumbnailView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.deleteGroupMemberButton = deleteGroupMemberButton;
    this.deleteGroupMemberImageButton = deleteGroupMemberImageButton;
    this.groupMemberThumbnailView = groupMemberThumbnailView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_group_member, parent, false);
    // Adding here, after inflating with attachToParent false, keeps the returned root as the row
    // itself; a null parent together with true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deleteGroupMemberButton;
      View deleteGroupMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupMemberButton == null) {
        break missingId;
      }

      id = R.id.deleteGroupMemberImageButton;
      View deleteGroupMemberImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroupMemberImageButton == null) {
        break missingId;
      }

      // If the view under this id is of some class other than ThumbnailView, the assignment throws
      // ClassCastException instead of breaking to the missing-id path.
      id = R.id.groupMemberThumbnailView;
      ThumbnailView groupMemberThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberThumbnailView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets every field be
      // marked NonNull.
      return new RowGroupMemberBinding(rootView, deleteGroupMemberButton,
          deleteGroupMemberImageButton, groupMemberThumbnailView, textView);
    }
    // Example: a layout lacking textView leaves id at R.id.textView, so the exception message ends
    // with its resource name, id/textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
