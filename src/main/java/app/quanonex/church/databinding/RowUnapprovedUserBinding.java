package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.row_unapproved_user: the deny and approve buttons. The user part of the
 * row is bound by RowUserBinding, whose ids the layout also holds.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowUnapprovedUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View approveButton;

  @NonNull
  public final View denyButton;

  private RowUnapprovedUserBinding(@NonNull View rootView, @NonNull View approveButton,
      @NonNull View denyButton) {
    this.rootView = rootView;
    this.approveButton = approveButton;
    this.denyButton = denyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUnapprovedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUnapprovedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_unapproved_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUnapprovedUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.approveButton;
      View approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.denyButton;
      View denyButton = ViewBindings.findChildViewById(rootView, id);
      if (denyButton == null) {
        break missingId;
      }

      return new RowUnapprovedUserBinding(rootView, approveButton, denyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
