package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.iban.IbanTextField;

/**
 * Binding for R.layout.view_enter_iban.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewEnterIbanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View enterIbanContinueButton;

  @NonNull
  public final IbanTextField enterIbanTextField;

  private ViewEnterIbanBinding(@NonNull View rootView, @NonNull View enterIbanContinueButton,
      @NonNull IbanTextField enterIbanTextField) {
    this.rootView = rootView;
    this.enterIbanContinueButton = enterIbanContinueButton;
    this.enterIbanTextField = enterIbanTextField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterIbanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterIbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_enter_iban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterIbanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.enterIbanContinueButton;
      View enterIbanContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (enterIbanContinueButton == null) {
        break missingId;
      }

      id = R.id.enterIbanTextField;
      IbanTextField enterIbanTextField = ViewBindings.findChildViewById(rootView, id);
      if (enterIbanTextField == null) {
        break missingId;
      }

      return new ViewEnterIbanBinding(rootView, enterIbanContinueButton, enterIbanTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
