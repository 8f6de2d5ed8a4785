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
 * Binding for R.layout.row_giving_information.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowGivingInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView givingInformationRowDescriptionView;

  @NonNull
  public final TextView givingInformationRowTitleTextView;

  private RowGivingInformationBinding(@NonNull View rootView,
      @NonNull TextView givingInformationRowDescriptionView,
      @NonNull TextView givingInformationRowTitleTextView) {
    this.rootView = rootView;
    this.givingInformationRowDescriptionView = givingInformationRowDescriptionView;
    this.givingInformationRowTitleTextView = givingInformationRowTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGivingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGivingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_giving_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGivingInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.givingInformationRowDescriptionView;
      TextView givingInformationRowDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (givingInformationRowDescriptionView == null) {
        break missingId;
      }

      id = R.id.givingInformationRowTitleTextView;
      TextView givingInformationRowTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingInformationRowTitleTextView == null) {
        break missingId;
      }

      return new RowGivingInformationBinding(rootView, givingInformationRowDescriptionView,
          givingInformationRowTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
