/*
 * Binds the delete_user_sheet layout and exposes its progress bar, cancel and delete buttons,
 * description and title text views and scroll view as final fields. The inflate overloads create
 * the view tree and delegate to bind. bind searches for six children by ID and throws a
 * NullPointerException naming the first missing one. shareSheetContainer is not looked up: it is
 * the root FrameLayout itself, the same object getRoot returns.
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

public final class DeleteUserSheetBinding implements ViewBinding {
    /**
     * Typed FrameLayout because bind casts the supplied root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar deleteUserSheetActivityIndicator;

    @NonNull
    public final MaterialButton deleteUserSheetCancelButton;

    /**
     * Both buttons are required; nothing in this class wires their actions or toggles the activity
     * indicator.
     */
    @NonNull
    public final MaterialButton deleteUserSheetDeleteButton;

    @NonNull
    public final MaterialTextView deleteUserSheetDescriptionTextView;

    @NonNull
    public final NestedScrollView deleteUserSheetScrollView;

    @NonNull
    public final MaterialTextView deleteUserSheetTitleTextView;

    /**
     * Aliases the root view rather than a child; see bind.
     */
    @NonNull
    public final FrameLayout shareSheetContainer;

    /**
     * Private, so every instance is built by bind with views it has already found.
     */
    private DeleteUserSheetBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar deleteUserSheetActivityIndicator,
            @NonNull MaterialButton deleteUserSheetCancelButton,
            @NonNull MaterialButton deleteUserSheetDeleteButton,
            @NonNull MaterialTextView deleteUserSheetDescriptionTextView,
            @NonNull NestedScrollView deleteUserSheetScrollView,
            @NonNull MaterialTextView deleteUserSheetTitleTextView,
            @NonNull FrameLayout shareSheetContainer) {
        this.rootView = rootView;
        this.deleteUserSheetActivityIndicator = deleteUserSheetActivityIndicator;
        this.deleteUserSheetCancelButton = deleteUserSheetCancelButton;
        this.deleteUserSheetDeleteButton = deleteUserSheetDeleteButton;
        this.deleteUserSheetDescriptionTextView = deleteUserSheetDescriptionTextView;
        this.deleteUserSheetScrollView = deleteUserSheetScrollView;
        this.deleteUserSheetTitleTextView = deleteUserSheetTitleTextView;
        this.shareSheetContainer = shareSheetContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteUserSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater always receives false; a true attachToParent instead triggers addView on
     * parent, which must then be non-null.
     */
    @NonNull
    public static DeleteUserSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.delete_user_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteUserSheetBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the error path below knows which ID failed.
        int id;
        // Leaving this block by break means a lookup returned null; falling through to the return
        // means all six were found.
        missingId: {
            id = R.id.delete_user_sheet_activity_indicator;
            ProgressBar deleteUserSheetActivityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (deleteUserSheetActivityIndicator == null) {
                break missingId;
            }

            id = R.id.delete_user_sheet_cancel_button;
            MaterialButton deleteUserSheetCancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteUserSheetCancelButton == null) {
                break missingId;
            }

            id = R.id.delete_user_sheet_delete_button;
            // Like the other casts here, this assumes the layout declares a MaterialButton for
            // this ID; any other view class throws ClassCastException.
            MaterialButton deleteUserSheetDeleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteUserSheetDeleteButton == null) {
                break missingId;
            }

            id = R.id.delete_user_sheet_description_text_view;
            MaterialTextView deleteUserSheetDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteUserSheetDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.delete_user_sheet_scroll_view;
            NestedScrollView deleteUserSheetScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (deleteUserSheetScrollView == null) {
                break missingId;
            }

            id = R.id.delete_user_sheet_title_text_view;
            MaterialTextView deleteUserSheetTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (deleteUserSheetTitleTextView == null) {
                break missingId;
            }

            // The root is used directly because the search helper looks only at its descendants.
            FrameLayout shareSheetContainer = (FrameLayout) rootView;

            return new DeleteUserSheetBinding((FrameLayout) rootView, deleteUserSheetActivityIndicator, deleteUserSheetCancelButton, deleteUserSheetDeleteButton, deleteUserSheetDescriptionTextView, deleteUserSheetScrollView, deleteUserSheetTitleTextView, shareSheetContainer);
        }
        // Example: a layout lacking delete_user_sheet_title_text_view passes the first five checks
        // and breaks on the sixth, and the message ends with that ID's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
