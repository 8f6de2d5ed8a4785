/*
 * Binds the create_group_card layout, whose ConstraintLayout root holds one required image view;
 * inflate builds the tree and bind checks for that image before constructing the binding,
 * otherwise throwing a NullPointerException that names its resource ID.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

public final class CreateGroupCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView discoverCreateGroupImageView;

    private CreateGroupCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView discoverCreateGroupImageView) {
        this.rootView = rootView;
        this.discoverCreateGroupImageView = discoverCreateGroupImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreateGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches manually, so parent must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static CreateGroupCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_group_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreateGroupCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child; its absence is the only way bind reaches the error path.
            id = R.id.discover_create_group_image_view;
            AppCompatImageView discoverCreateGroupImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (discoverCreateGroupImageView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new CreateGroupCardBinding((ConstraintLayout) rootView, discoverCreateGroupImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
