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
 * Binding for R.layout.view_delete_account.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewBlockingActivityIndicatorBinding blockingActivityIndicator;

  @NonNull
  public final View deleteAccountItem;

  private ViewDeleteAccountBinding(@NonNull View rootView,
      @NonNull ViewBlockingActivityIndicatorBinding blockingActivityIndicator,
      @NonNull View deleteAccountItem) {
    this.rootView = rootView;
    this.blockingActivityIndicator = blockingActivityIndicator;
    this.deleteAccountItem = deleteAccountItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blockingActivityIndicator;
      View blockingActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockingActivityIndicator == null) {
        break missingId;
      }
      ViewBlockingActivityIndicatorBinding binding_blockingActivityIndicator = ViewBlockingActivityIndicatorBinding.bind(blockingActivityIndicator);

      id = R.id.deleteAccountItem;
      View deleteAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountItem == null) {
        break missingId;
      }

      return new ViewDeleteAccountBinding(rootView, binding_blockingActivityIndicator,
          deleteAccountItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
