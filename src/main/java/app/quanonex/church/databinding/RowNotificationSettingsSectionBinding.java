/*
 * Binds row_notification_settings_section, whose whole layout is a single MaterialTextView. The
 * inflate overloads create it and call bind, which only rejects null and casts. The root and
 * notificationSettingsSectionTextView are therefore one object, and there is no missing-view path.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

public final class RowNotificationSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same instance as rootView, named after the view's id.
   */
  @NonNull
  public final MaterialTextView notificationSettingsSectionTextView;

  private RowNotificationSettingsSectionBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView notificationSettingsSectionTextView) {
    this.rootView = rootView;
    this.notificationSettingsSectionTextView = notificationSettingsSectionTextView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so attachToParent decides it; a null parent with true
    // throws there.
    View root = inflater.inflate(R.layout.row_notification_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationSettingsSectionBinding bind(@NonNull View rootView) {
    // The only failure path besides the cast, since nothing is searched for by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class makes this throw ClassCastException.
    MaterialTextView notificationSettingsSectionTextView = (MaterialTextView) rootView;

    return new RowNotificationSettingsSectionBinding((MaterialTextView) rootView,
        notificationSettingsSectionTextView);
  }
}
