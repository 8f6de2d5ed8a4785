/*
 * Holds the views of the settings layout as typed fields so callers need not search the tree
 * again. Either inflate overload builds the view tree and hands its root to bind, which looks up
 * the four items in a fixed order and only then calls the private constructor; a caller that
 * already has the inflated tree may call bind directly. A missing item stops bind with a
 * NullPointerException, so an instance exists only when every field is set.
 */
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
 * Binding for R.layout.view_settings.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewSettingsBinding implements ViewBinding {
  /**
   * The view handed to bind; it is stored as given, never looked up, and returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View informationItem;

  @NonNull
  public final View myAccountItem;

  @NonNull
  public final View notificationSettingsItem;

  /**
   * The only field with a narrower type: the view under this id must be a SingleLineItem or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SingleLineItem settingsGivingSettingsItem;

  /**
   * Private, so bind is the only caller and its null checks guard every field.
   */
  private ViewSettingsBinding(@NonNull View rootView, @NonNull View informationItem,
      @NonNull View myAccountItem, @NonNull View notificationSettingsItem,
      @NonNull SingleLineItem settingsGivingSettingsItem) {
    this.rootView = rootView;
    this.informationItem = informationItem;
    this.myAccountItem = myAccountItem;
    this.notificationSettingsItem = notificationSettingsItem;
    this.settingsGivingSettingsItem = settingsGivingSettingsItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container to take layout parameters from, and the tree stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_settings, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.informationItem;
      View informationItem = ViewBindings.findChildViewById(rootView, id);
      if (informationItem == null) {
        break missingId;
      }

      // Example: if myAccountItem is absent, id still holds R.id.myAccountItem when the break
      // runs, so the message names that item and notificationSettingsItem is never searched.
      id = R.id.myAccountItem;
      View myAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (myAccountItem == null) {
        break missingId;
      }

      id = R.id.notificationSettingsItem;
      View notificationSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsItem == null) {
        break missingId;
      }

      id = R.id.settingsGivingSettingsItem;
      SingleLineItem settingsGivingSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsGivingSettingsItem == null) {
        break missingId;
      }

      return new ViewSettingsBinding(rootView, informationItem, myAccountItem,
          notificationSettingsItem, settingsGivingSettingsItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
