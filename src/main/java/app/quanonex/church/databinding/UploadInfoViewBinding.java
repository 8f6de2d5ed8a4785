package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.upload_info_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class UploadInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View uploadInfoActivityIndicator;

  @NonNull
  public final TextView uploadInfoProgressExplanationTextView;

  @NonNull
  public final ProgressBar uploadInfoProgressIndicator;

  private UploadInfoViewBinding(@NonNull View rootView, @NonNull View uploadInfoActivityIndicator,
      @NonNull TextView uploadInfoProgressExplanationTextView,
      @NonNull ProgressBar uploadInfoProgressIndicator) {
    this.rootView = rootView;
    this.uploadInfoActivityIndicator = uploadInfoActivityIndicator;
    this.uploadInfoProgressExplanationTextView = uploadInfoProgressExplanationTextView;
    this.uploadInfoProgressIndicator = uploadInfoProgressIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.upload_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.uploadInfoActivityIndicator;
      View uploadInfoActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoActivityIndicator == null) {
        break missingId;
      }

      id = R.id.uploadInfoProgressExplanationTextView;
      TextView uploadInfoProgressExplanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoProgressExplanationTextView == null) {
        break missingId;
      }

      id = R.id.uploadInfoProgressIndicator;
      ProgressBar uploadInfoProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoProgressIndicator == null) {
        break missingId;
      }

      return new UploadInfoViewBinding(rootView, uploadInfoActivityIndicator,
          uploadInfoProgressExplanationTextView, uploadInfoProgressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
