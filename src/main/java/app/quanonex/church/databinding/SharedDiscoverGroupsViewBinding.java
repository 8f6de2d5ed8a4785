/*
 * Maps the shared_discover_groups_view layout to typed fields. Its ConstraintLayout root holds an
 * app icon container, a background view, a delete button, title and description text views, a
 * go-to button and two image views, one of them an overlay. The inflate methods inflate the layout
 * and pass the root on to bind, which can also be used on its own. bind returns an instance only
 * when every child is found, and otherwise throws naming the first missing one.
 * discoverGroupsContainer is the root itself.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedDiscoverGroupsViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout discoverGroupsAppIconContainer;
    @NonNull
    public final View discoverGroupsBackground;
    /**
     * Set from the root view in bind, not by ID, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout discoverGroupsContainer;
    @NonNull
    public final AppCompatImageButton discoverGroupsDeleteButton;
    @NonNull
    public final MaterialTextView discoverGroupsDescriptionTextView;
    @NonNull
    public final MaterialButton discoverGroupsGoToButton;
    @NonNull
    public final AppCompatImageView discoverGroupsImageOverlayView;
    @NonNull
    public final AppCompatImageView discoverGroupsImageView;
    @NonNull
    public final MaterialTextView discoverGroupsTitleTextView;

    /**
     * Private; bind calls it only after all eight lookups have returned views, so every field is
     * non-null.
     */
    private SharedDiscoverGroupsViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout discoverGroupsAppIconContainer,
            @NonNull View discoverGroupsBackground,
            @NonNull ConstraintLayout discoverGroupsContainer,
            @NonNull AppCompatImageButton discoverGroupsDeleteButton,
            @NonNull MaterialTextView discoverGroupsDescriptionTextView,
            @NonNull MaterialButton discoverGroupsGoToButton,
            @NonNull AppCompatImageView discoverGroupsImageOverlayView,
            @NonNull AppCompatImageView discoverGroupsImageView,
            @NonNull MaterialTextView discoverGroupsTitleTextView) {
        this.rootView = rootView;
        this.discoverGroupsAppIconContainer = discoverGroupsAppIconContainer;
        this.discoverGroupsBackground = discoverGroupsBackground;
        this.discoverGroupsContainer = discoverGroupsContainer;
        this.discoverGroupsDeleteButton = discoverGroupsDeleteButton;
        this.discoverGroupsDescriptionTextView = discoverGroupsDescriptionTextView;
        this.discoverGroupsGoToButton = discoverGroupsGoToButton;
        this.discoverGroupsImageOverlayView = discoverGroupsImageOverlayView;
        this.discoverGroupsImageView = discoverGroupsImageView;
        this.discoverGroupsTitleTextView = discoverGroupsTitleTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharedDiscoverGroupsViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and nothing is attached, so the inflated root has no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharedDiscoverGroupsViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never done by the inflater here, so it returns the layout root and not the
        // parent.
        View root = inflater.inflate(
                R.layout.shared_discover_groups_view,
                parent,
                false);
        // When attaching is requested, the parent must not be null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharedDiscoverGroupsViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break jumps past this block, where id still holds the ID of the lookup that found
        // nothing.
        missingId:
        {
            id = R.id.discover_groups_app_icon_container;
            // A view with this ID of another type throws ClassCastException from the cast and is
            // not reported by name.
            FrameLayout discoverGroupsAppIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsAppIconContainer == null) {
                break missingId;
            }

            id = R.id.discover_groups_background;
            // Kept as a plain View, so no cast is needed and any view type qualifies.
            View discoverGroupsBackground = ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsBackground == null) {
                break missingId;
            }

            // No lookup happens here. id still holds the background ID, but it is overwritten
            // before the next check, so reports are unaffected. A root that is not a
            // ConstraintLayout fails this cast.
            ConstraintLayout discoverGroupsContainer = (ConstraintLayout) rootView;

            id = R.id.discover_groups_delete_button;
            AppCompatImageButton discoverGroupsDeleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsDeleteButton == null) {
                break missingId;
            }

            id = R.id.discover_groups_description_text_view;
            MaterialTextView discoverGroupsDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.discover_groups_go_to_button;
            MaterialButton discoverGroupsGoToButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsGoToButton == null) {
                break missingId;
            }

            id = R.id.discover_groups_image_overlay_view;
            // The overlay and the main image view have separate IDs, and both must be present.
            AppCompatImageView discoverGroupsImageOverlayView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsImageOverlayView == null) {
                break missingId;
            }

            id = R.id.discover_groups_image_view;
            AppCompatImageView discoverGroupsImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsImageView == null) {
                break missingId;
            }

            id = R.id.discover_groups_title_text_view;
            MaterialTextView discoverGroupsTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (discoverGroupsTitleTextView == null) {
                break missingId;
            }

            // Reached only when no check broke out. The root fills both rootView and
            // discoverGroupsContainer.
            return new SharedDiscoverGroupsViewBinding((ConstraintLayout) rootView,
                    discoverGroupsAppIconContainer, discoverGroupsBackground, discoverGroupsContainer,
                    discoverGroupsDeleteButton, discoverGroupsDescriptionTextView, discoverGroupsGoToButton,
                    discoverGroupsImageOverlayView, discoverGroupsImageView, discoverGroupsTitleTextView);
        }
        // For example, a missing delete button is reported by the name of entry
        // discover_groups_delete_button in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
