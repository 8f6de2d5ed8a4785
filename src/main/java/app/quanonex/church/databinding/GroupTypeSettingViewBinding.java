/*
 * Gives typed access to the checkbox, image, name and description views of one group type setting
 * row. inflate builds the row from R.layout.group_type_setting_view and delegates to bind. bind
 * resolves four child ids, throws a NullPointerException for the first missing one, and casts the
 * root itself to ConstraintLayout. That root is stored twice, as rootView and as
 * settingsContainer.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The binding class for the `group_type_setting_view` view layout.
 */
public final class GroupTypeSettingViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final MaterialTextView descriptionTextView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialTextView nameTextView;

    /**
     * Same instance as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout settingsContainer;

    /**
     * No parent is given, so the root is left detached and gets no layout parameters from a
     * container.
     */
    public static GroupTypeSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since parent.addView is called on it
     * directly.
     */
    public static GroupTypeSettingViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the row's root, not parent, so
        // bind receives the right view.
        View view = inflater.inflate(R.layout.group_type_setting_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks run in the order check_box, description_text_view, image_view, name_text_view; the
     * first absent id ends the method with a NullPointerException naming it.
     */
    public static GroupTypeSettingViewBinding bind(@NonNull View view) {
        int checkBoxId = R.id.check_box;
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, checkBoxId);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(checkBoxId)));
        }

        int descriptionTextViewId = R.id.description_text_view;
        MaterialTextView descriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(view, descriptionTextViewId);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(descriptionTextViewId)));
        }

        int imageViewId = R.id.image_view;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, imageViewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(imageViewId)));
        }

        int nameTextViewId = R.id.name_text_view;
        MaterialTextView nameTextView = (MaterialTextView) ViewBindings.findChildViewById(view, nameTextViewId);
        if (nameTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(nameTextViewId)));
        }

        // The container needs no lookup because it is the root. A root of another type throws
        // ClassCastException here, after the four children were found.
        ConstraintLayout settingsContainer = (ConstraintLayout) view;

        return new GroupTypeSettingViewBinding(settingsContainer, checkBox, descriptionTextView, imageView, nameTextView, settingsContainer);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so that only bind can create instances, and only after its null checks.
     */
    private GroupTypeSettingViewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull MaterialCheckBox checkBox,
                                        @NonNull MaterialTextView descriptionTextView,
                                        @NonNull AppCompatImageView imageView,
                                        @NonNull MaterialTextView nameTextView,
                                        @NonNull ConstraintLayout settingsContainer) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
        this.nameTextView = nameTextView;
        this.settingsContainer = settingsContainer;
    }
}
