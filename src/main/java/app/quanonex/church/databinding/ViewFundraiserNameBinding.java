package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_fundraiser_name.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewFundraiserNameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextField fundraiserNameTextField;

  private ViewFundraiserNameBinding(@NonNull View rootView,
      @NonNull TextField fundraiserNameTextField) {
    this.rootView = rootView;
    this.fundraiserNameTextField = fundraiserNameTextField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFundraiserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFundraiserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_fundraiser_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFundraiserNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fundraiserNameTextField;
      TextField fundraiserNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (fundraiserNameTextField == null) {
        break missingId;
      }

      return new ViewFundraiserNameBinding(rootView, fundraiserNameTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
