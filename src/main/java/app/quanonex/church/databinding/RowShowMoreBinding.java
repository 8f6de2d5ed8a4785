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

/**
 * Binding for R.layout.row_show_more.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowShowMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView showAllMembersTextView;

  private RowShowMoreBinding(@NonNull View rootView, @NonNull TextView showAllMembersTextView) {
    this.rootView = rootView;
    this.showAllMembersTextView = showAllMembersTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShowMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.showAllMembersTextView;
      TextView showAllMembersTextView = ViewBindings.findChildViewById(rootView, id);
      if (showAllMembersTextView == null) {
        break missingId;
      }

      return new RowShowMoreBinding(rootView, showAllMembersTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
