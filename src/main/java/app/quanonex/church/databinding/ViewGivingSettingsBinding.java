package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SingleLineItem;

/**
 * Binding for R.layout.view_giving_settings.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewGivingSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SingleLineItem givingSettingsCreateOrChangePinItem;

  @NonNull
  public final View givingSettingsHistoryItem;

  @NonNull
  public final SingleLineItem selectPaymentMethodItem;

  private ViewGivingSettingsBinding(@NonNull View rootView,
      @NonNull SingleLineItem givingSettingsCreateOrChangePinItem,
      @NonNull View givingSettingsHistoryItem, @NonNull SingleLineItem selectPaymentMethodItem) {
    this.rootView = rootView;
    this.givingSettingsCreateOrChangePinItem = givingSettingsCreateOrChangePinItem;
    this.givingSettingsHistoryItem = givingSettingsHistoryItem;
    this.selectPaymentMethodItem = selectPaymentMethodItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGivingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGivingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_giving_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGivingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.givingSettingsCreateOrChangePinItem;
      SingleLineItem givingSettingsCreateOrChangePinItem = ViewBindings.findChildViewById(rootView, id);
      if (givingSettingsCreateOrChangePinItem == null) {
        break missingId;
      }

      id = R.id.givingSettingsHistoryItem;
      View givingSettingsHistoryItem = ViewBindings.findChildViewById(rootView, id);
      if (givingSettingsHistoryItem == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethodItem;
      SingleLineItem selectPaymentMethodItem = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentMethodItem == null) {
        break missingId;
      }

      return new ViewGivingSettingsBinding(rootView, givingSettingsCreateOrChangePinItem,
          givingSettingsHistoryItem, selectPaymentMethodItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
