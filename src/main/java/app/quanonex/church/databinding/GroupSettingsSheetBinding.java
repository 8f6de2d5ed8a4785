/*
 * Resolves the group settings sheet's widgets into final, typed fields after inflating or
 * receiving its root view. The inflate overloads build the tree from R.layout.group_settings_sheet
 * and delegate to bind. bind looks up each of nine child ids in turn and throws a
 * NullPointerException naming the first one that is absent. It then casts the root to
 * ConstraintLayout and passes everything to the private constructor. No field here refers to the
 * root itself, so rootView is reachable only through getRoot.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.group.edit.settings.GroupTypeSettingView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The binding class for the `group_settings_sheet` view layout.
 */
public final class GroupSettingsSheetBinding {

    /**
     * The top-level view, cast directly from the view passed to bind instead of found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GroupTypeSettingView closedGroupSetting;

    @NonNull
    public final View dividerView;

    @NonNull
    public final GroupTypeSettingView openGroupSetting;

    /**
     * The view under restricted_check_box must be a MaterialSwitch or a subclass of it; otherwise
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final MaterialSwitch restrictedCheckBox;

    @NonNull
    public final ConstraintLayout restrictedContainer;

    @NonNull
    public final MaterialTextView restrictedDescriptionTextView;

    @NonNull
    public final MaterialTextView restrictedTextView;

    @NonNull
    public final View sliderView;

    @NonNull
    public final GroupTypeSettingView startGroupSetting;

    /**
     * Inflates with no parent, leaving the root unattached and without layout parameters derived
     * from a parent.
     */
    public static GroupSettingsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
     */
    public static GroupSettingsSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false keeps inflate returning the sheet's own root rather than parent, and that
        // root is what bind must search; the optional addView below does the attaching.
        View view = inflater.inflate(R.layout.group_settings_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run in the order shown below and end at the first missing child. For example, if
     * divider_view and slider_view were both absent, only divider_view would be named.
     */
    public static GroupSettingsSheetBinding bind(@NonNull View view) {
        int closedGroupId = R.id.closed_group_setting;
        // The cast throws ClassCastException if the view with id closed_group_setting is not a
        // GroupTypeSettingView; the same rule applies to the open and start settings.
        GroupTypeSettingView closedGroup = (GroupTypeSettingView) ViewBindings.findChildViewById(view, closedGroupId);
        if (closedGroup == null) {
            // findChildViewById returned null, meaning no descendant carries this id;
            // getResourceName converts the number into a readable resource name for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(closedGroupId)));
        }

        int divider1Id = R.id.divider_view;
        // The local divider1View is stored in the dividerView field; it is the only divider looked
        // up in this layout.
        View divider1View = ViewBindings.findChildViewById(view, divider1Id);
        if (divider1View == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(divider1Id)));
        }

        int openGroupId = R.id.open_group_setting;
        GroupTypeSettingView openGroup = (GroupTypeSettingView) ViewBindings.findChildViewById(view, openGroupId);
        if (openGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(openGroupId)));
        }

        int restrictedCheckBoxId = R.id.restricted_check_box;
        MaterialSwitch restrictedCheckBox = (MaterialSwitch) ViewBindings.findChildViewById(view, restrictedCheckBoxId);
        if (restrictedCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(restrictedCheckBoxId)));
        }

        int restrictedContainerId = R.id.restricted_container;
        ConstraintLayout restrictedContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, restrictedContainerId);
        if (restrictedContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(restrictedContainerId)));
        }

        int restrictedDescriptionTextViewId = R.id.restricted_description_text_view;
        MaterialTextView restrictedDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(view, restrictedDescriptionTextViewId);
        if (restrictedDescriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(restrictedDescriptionTextViewId)));
        }

        int restrictedTextViewId = R.id.restricted_text_view;
        MaterialTextView restrictedTextView = (MaterialTextView) ViewBindings.findChildViewById(view, restrictedTextViewId);
        if (restrictedTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(restrictedTextViewId)));
        }

        int sliderViewId = R.id.slider_view;
        View sliderView = ViewBindings.findChildViewById(view, sliderViewId);
        if (sliderView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(sliderViewId)));
        }

        int startGroupId = R.id.start_group_setting;
        GroupTypeSettingView startGroup = (GroupTypeSettingView) ViewBindings.findChildViewById(view, startGroupId);
        if (startGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(startGroupId)));
        }

        // The root cast happens last, so a root that is not a ConstraintLayout fails only after
        // all nine children were found.
        return new GroupSettingsSheetBinding((ConstraintLayout) view, closedGroup, divider1View, openGroup, restrictedCheckBox, restrictedContainer, restrictedDescriptionTextView, restrictedTextView, sliderView, startGroup);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private GroupSettingsSheetBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull GroupTypeSettingView closedGroup,
                                      @NonNull View dividerView,
                                      @NonNull GroupTypeSettingView openGroup,
                                      @NonNull MaterialSwitch restrictedCheckBox,
                                      @NonNull ConstraintLayout restrictedContainer,
                                      @NonNull MaterialTextView restrictedDescriptionTextView,
                                      @NonNull MaterialTextView restrictedTextView,
                                      @NonNull View sliderView,
                                      @NonNull GroupTypeSettingView startGroup) {
        this.rootView = rootView;
        this.closedGroupSetting = closedGroup;
        this.dividerView = dividerView;
        this.openGroupSetting = openGroup;
        this.restrictedCheckBox = restrictedCheckBox;
        this.restrictedContainer = restrictedContainer;
        this.restrictedDescriptionTextView = restrictedDescriptionTextView;
        this.restrictedTextView = restrictedTextView;
        this.sliderView = sliderView;
        this.startGroupSetting = startGroup;
    }
}
