/*
 * Binds the confirm_action_sheet layout, a FrameLayout root holding a progress bar, a confirm
 * button, a cancel button, title and description text views and a NestedScrollView. inflate
 * creates the tree and hands it to bind. bind looks up six children by ID in order and throws a
 * NullPointerException naming the first one that is absent. The root is exposed twice, through
 * getRoot and through shareSheetContainer, and both refer to the same FrameLayout.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ConfirmActionSheetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The six looked-up views are all required, so none of these fields is null once an instance
     * exists.
     */
    @NonNull
    public final ProgressBar confirmActionSheetActivityIndicator;

    @NonNull
    public final MaterialButton confirmActionSheetButton;

    @NonNull
    public final MaterialButton confirmActionSheetCancelButton;

    @NonNull
    public final MaterialTextView confirmActionSheetDescriptionTextView;

    @NonNull
    public final NestedScrollView confirmActionSheetScrollView;

    @NonNull
    public final MaterialTextView confirmActionSheetTitleTextView;

    /**
     * Not a separate child: bind assigns the root view here, so changes made through this field
     * affect what getRoot returns as well.
     */
    @NonNull
    public final FrameLayout shareSheetContainer;

    /**
     * Only bind calls this, after every lookup has succeeded.
     */
    private ConfirmActionSheetBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar confirmActionSheetActivityIndicator,
            @NonNull MaterialButton confirmActionSheetButton,
            @NonNull MaterialButton confirmActionSheetCancelButton,
            @NonNull MaterialTextView confirmActionSheetDescriptionTextView,
            @NonNull NestedScrollView confirmActionSheetScrollView,
            @NonNull MaterialTextView confirmActionSheetTitleTextView,
            @NonNull FrameLayout shareSheetContainer) {
        this.rootView = rootView;
        this.confirmActionSheetActivityIndicator = confirmActionSheetActivityIndicator;
        this.confirmActionSheetButton = confirmActionSheetButton;
        this.confirmActionSheetCancelButton = confirmActionSheetCancelButton;
        this.confirmActionSheetDescriptionTextView = confirmActionSheetDescriptionTextView;
        this.confirmActionSheetScrollView = confirmActionSheetScrollView;
        this.confirmActionSheetTitleTextView = confirmActionSheetTitleTextView;
        this.shareSheetContainer = shareSheetContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attachment.
     */
    @NonNull
    public static ConfirmActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmActionSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded; the root is added manually below, so parent only shapes
        // layout params, and a true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.confirm_action_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmActionSheetBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before searching, so on a failed lookup the break leaves id
        // pointing at the view that was not found.
        missingId: {
            id = R.id.confirm_action_sheet_activity_indicator;
            // A view with this ID but of another class fails the cast with ClassCastException, not
            // with the missing-ID error.
            ProgressBar confirmActionSheetActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (confirmActionSheetActivityIndicator == null) {
                break missingId;
            }

            id = R.id.confirm_action_sheet_button;
            MaterialButton confirmActionSheetButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmActionSheetButton == null) {
                break missingId;
            }

            id = R.id.confirm_action_sheet_cancel_button;
            MaterialButton confirmActionSheetCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmActionSheetCancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_action_sheet_description_text_view;
            MaterialTextView confirmActionSheetDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmActionSheetDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.confirm_action_sheet_scroll_view;
            NestedScrollView confirmActionSheetScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (confirmActionSheetScrollView == null) {
                break missingId;
            }

            id = R.id.confirm_action_sheet_title_text_view;
            MaterialTextView confirmActionSheetTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmActionSheetTitleTextView == null) {
                break missingId;
            }

            // Taken from the root rather than searched for, because findChildViewById looks only
            // below the root; rootView must be a FrameLayout or this cast fails.
            FrameLayout shareSheetContainer = (FrameLayout) rootView;

            return new ConfirmActionSheetBinding((FrameLayout) rootView,
                    confirmActionSheetActivityIndicator, confirmActionSheetButton,
                    confirmActionSheetCancelButton, confirmActionSheetDescriptionTextView,
                    confirmActionSheetScrollView, confirmActionSheetTitleTextView,
                    shareSheetContainer);
        }
        // Example: if confirm_action_sheet_button is missing, the indicator lookup succeeds, the
        // button lookup breaks, and the message carries that button's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
