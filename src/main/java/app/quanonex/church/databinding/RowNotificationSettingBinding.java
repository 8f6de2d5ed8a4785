/*
 * Binds row_notification_setting, a layout whose root is itself a SettingView, with no child views
 * to look up. bind only checks for null and casts, so rootView and settingsView are the same
 * object. Both inflate overloads end in bind.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.SettingView;

public final class RowNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final SettingView rootView;

  @NonNull
  public final SettingView settingsView;

  private RowNotificationSettingBinding(@NonNull SettingView rootView,
      @NonNull SettingView settingsView) {
    this.rootView = rootView;
    this.settingsView = settingsView;
  }

  @Override
  @NonNull
  public SettingView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does it only when asked, and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.row_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationSettingBinding bind(@NonNull View rootView) {
    // Without any child lookup, this check is what rejects a null root, giving the fixed message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the given root is not a SettingView.
    SettingView settingsView = (SettingView) rootView;

    return new RowNotificationSettingBinding((SettingView) rootView, settingsView);
  }
}
