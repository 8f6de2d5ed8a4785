package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.view_pin_confirmation.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewPinConfirmationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button pinConfirmationConfirmationButton;

  @NonNull
  public final TextView pinConfirmationTitleTextView;

  private ViewPinConfirmationBinding(@NonNull View rootView,
      @NonNull Button pinConfirmationConfirmationButton,
      @NonNull TextView pinConfirmationTitleTextView) {
    this.rootView = rootView;
    this.pinConfirmationConfirmationButton = pinConfirmationConfirmationButton;
    this.pinConfirmationTitleTextView = pinConfirmationTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_pin_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pinConfirmationConfirmationButton;
      Button pinConfirmationConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationConfirmationButton == null) {
        break missingId;
      }

      id = R.id.pinConfirmationTitleTextView;
      TextView pinConfirmationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinConfirmationTitleTextView == null) {
        break missingId;
      }

      return new ViewPinConfirmationBinding(rootView, pinConfirmationConfirmationButton,
          pinConfirmationTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
