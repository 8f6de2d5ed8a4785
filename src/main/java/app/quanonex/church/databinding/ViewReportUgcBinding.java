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
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_report_ugc.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewReportUgcBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextField reportUGCTextField;

  @NonNull
  public final TextView reportUGCTextView;

  @NonNull
  public final View ugcReportActivityIndicator;

  private ViewReportUgcBinding(@NonNull View rootView, @NonNull TextField reportUGCTextField,
      @NonNull TextView reportUGCTextView, @NonNull View ugcReportActivityIndicator) {
    this.rootView = rootView;
    this.reportUGCTextField = reportUGCTextField;
    this.reportUGCTextView = reportUGCTextView;
    this.ugcReportActivityIndicator = ugcReportActivityIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportUgcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_report_ugc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportUgcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reportUGCTextField;
      TextField reportUGCTextField = ViewBindings.findChildViewById(rootView, id);
      if (reportUGCTextField == null) {
        break missingId;
      }

      id = R.id.reportUGCTextView;
      TextView reportUGCTextView = ViewBindings.findChildViewById(rootView, id);
      if (reportUGCTextView == null) {
        break missingId;
      }

      id = R.id.ugcReportActivityIndicator;
      View ugcReportActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ugcReportActivityIndicator == null) {
        break missingId;
      }

      return new ViewReportUgcBinding(rootView, reportUGCTextField, reportUGCTextView,
          ugcReportActivityIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
