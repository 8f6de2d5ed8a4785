/*
 * Binds the setting_view layout, a row with a ConstraintLayout root that holds title and info text
 * views, a switch, an image, an inner clickable ConstraintLayout, a LinearLayout of text and top
 * and bottom dividers. Both inflate methods build the view tree and hand its root to bind, and
 * bind can also be called alone on a root inflated elsewhere. bind checks the children one at a
 * time and returns a binding only when all of them are present. settingViewContainer and getRoot
 * give back the same root object.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SettingViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MaterialTextView settingInfoTextView;
    @NonNull
    public final MaterialSwitch settingSwitch;
    @NonNull
    public final MaterialTextView settingTitleTextView;
    @NonNull
    public final ConstraintLayout settingViewButton;
    /**
     * Not looked up by ID: bind stores the root view itself here, so this field and getRoot always
     * refer to one object.
     */
    @NonNull
    public final ConstraintLayout settingViewContainer;
    @NonNull
    public final AppCompatImageView settingsImageView;
    @NonNull
    public final View settingsViewBottomDividerView;
    @NonNull
    public final View settingsViewTopDividerView;
    @NonNull
    public final LinearLayout textContainer;

    /**
     * Private; bind calls it only after all eight lookups succeed, so no field of an instance is
     * null.
     */
    private SettingViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView settingInfoTextView,
            @NonNull MaterialSwitch settingSwitch,
            @NonNull MaterialTextView settingTitleTextView,
            @NonNull ConstraintLayout settingViewButton,
            @NonNull ConstraintLayout settingViewContainer,
            @NonNull AppCompatImageView settingsImageView,
            @NonNull View settingsViewBottomDividerView,
            @NonNull View settingsViewTopDividerView,
            @NonNull LinearLayout textContainer) {
        this.rootView = rootView;
        this.settingInfoTextView = settingInfoTextView;
        this.settingSwitch = settingSwitch;
        this.settingTitleTextView = settingTitleTextView;
        this.settingViewButton = settingViewButton;
        this.settingViewContainer = settingViewContainer;
        this.settingsImageView = settingsImageView;
        this.settingsViewBottomDividerView = settingsViewBottomDividerView;
        this.settingsViewTopDividerView = settingsViewTopDividerView;
        this.textContainer = textContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is deliberately not forwarded, so the inflater returns the layout root
        // itself and not the parent, which is what bind needs.
        View root = inflater.inflate(
                R.layout.setting_view,
                parent,
                false);
        // Attaching requires a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break leaves this block with id holding the last ID tried, which is the missing one;
        // lookups after it never run.
        missingId:
        {
            id = R.id.setting_info_text_view;
            // If a view with this ID exists but is not a MaterialTextView, the cast throws
            // ClassCastException instead of the named exception below. A missing view is null,
            // which casts without error and reaches the null check.
            MaterialTextView settingInfoTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (settingInfoTextView == null) {
                break missingId;
            }

            id = R.id.setting_switch;
            MaterialSwitch settingSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (settingSwitch == null) {
                break missingId;
            }

            id = R.id.setting_title_text_view;
            MaterialTextView settingTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (settingTitleTextView == null) {
                break missingId;
            }

            id = R.id.setting_view_button;
            ConstraintLayout settingViewButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (settingViewButton == null) {
                break missingId;
            }

            // The root fills this slot, so no ID is set and this step cannot fail by lookup; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout settingViewContainer = (ConstraintLayout) rootView;

            id = R.id.settings_image_view;
            AppCompatImageView settingsImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingsImageView == null) {
                break missingId;
            }

            id = R.id.settings_view_bottom_divider_view;
            // Dividers are kept as plain View, so any view type with this ID passes.
            View settingsViewBottomDividerView = ViewBindings.findChildViewById(rootView, id);
            if (settingsViewBottomDividerView == null) {
                break missingId;
            }

            id = R.id.settings_view_top_divider_view;
            View settingsViewTopDividerView = ViewBindings.findChildViewById(rootView, id);
            if (settingsViewTopDividerView == null) {
                break missingId;
            }

            id = R.id.text_container;
            LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as settingViewContainer.
            return new SettingViewBinding((ConstraintLayout) rootView, settingInfoTextView, settingSwitch,
                    settingTitleTextView, settingViewButton, settingViewContainer, settingsImageView,
                    settingsViewBottomDividerView, settingsViewTopDividerView, textContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if only text_container is absent, the message is "Missing required view
        // with ID: " followed by that entry's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
