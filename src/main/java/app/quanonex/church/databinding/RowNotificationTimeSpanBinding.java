/*
 * Binds row_notification_time_span, a layout made of one TextView. Inflation leads to bind, which
 * rejects a null root and casts it. The result exposes the same view through getRoot and through
 * notificationTimeSpanRowTextView.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

public final class RowNotificationTimeSpanBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Alias of rootView; both fields refer to one TextView.
   */
  @NonNull
  public final TextView notificationTimeSpanRowTextView;

  private RowNotificationTimeSpanBinding(@NonNull TextView rootView,
      @NonNull TextView notificationTimeSpanRowTextView) {
    this.rootView = rootView;
    this.notificationTimeSpanRowTextView = notificationTimeSpanRowTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNotificationTimeSpanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNotificationTimeSpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and throws if asked to attach to a
    // null parent.
    View root = inflater.inflate(R.layout.row_notification_time_span, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationTimeSpanBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView notificationTimeSpanRowTextView = (TextView) rootView;

    return new RowNotificationTimeSpanBinding((TextView) rootView, notificationTimeSpanRowTextView);
  }
}
