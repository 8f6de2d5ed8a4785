/*
 * Gives typed access to the share_sheet layout. Its ConstraintLayout root holds a buttons area, a
 * copy button, title and description text views, an image, two dividers, two BetterRecyclerViews
 * and a title Guideline. The inflate methods create the tree and pass the root to bind, while bind
 * alone wraps a root inflated elsewhere. bind looks up each child by ID in a fixed order and
 * either returns a binding with all of them set or throws naming the first one missing.
 * shareSheetContainer is the root itself, not a separate child.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.buttons.ButtonWithImage;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ShareSheetBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout shareSheetButtonsView;
    /**
     * Filled with the root view rather than by an ID lookup, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout shareSheetContainer;
    @NonNull
    public final ButtonWithImage shareSheetCopyButton;
    @NonNull
    public final MaterialTextView shareSheetDescriptionTextView;
    @NonNull
    public final View shareSheetDivider1;
    @NonNull
    public final View shareSheetDivider2;
    @NonNull
    public final BetterRecyclerView shareSheetFirstRecyclerview;
    @NonNull
    public final AppCompatImageView shareSheetImageView;
    @NonNull
    public final BetterRecyclerView shareSheetSecondRecyclerview;
    /**
     * A Guideline is an invisible helper view of ConstraintLayout, so it is found by ID like the
     * visible children and must be present too.
     */
    @NonNull
    public final Guideline shareSheetTitleGuideline;
    @NonNull
    public final MaterialTextView shareSheetTitleTextView;

    /**
     * Private; only bind builds instances, and only after every lookup is non-null.
     */
    private ShareSheetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout shareSheetButtonsView,
            @NonNull ConstraintLayout shareSheetContainer,
            @NonNull ButtonWithImage shareSheetCopyButton,
            @NonNull MaterialTextView shareSheetDescriptionTextView,
            @NonNull View shareSheetDivider1,
            @NonNull View shareSheetDivider2,
            @NonNull BetterRecyclerView shareSheetFirstRecyclerview,
            @NonNull AppCompatImageView shareSheetImageView,
            @NonNull BetterRecyclerView shareSheetSecondRecyclerview,
            @NonNull Guideline shareSheetTitleGuideline,
            @NonNull MaterialTextView shareSheetTitleTextView) {
        this.rootView = rootView;
        this.shareSheetButtonsView = shareSheetButtonsView;
        this.shareSheetContainer = shareSheetContainer;
        this.shareSheetCopyButton = shareSheetCopyButton;
        this.shareSheetDescriptionTextView = shareSheetDescriptionTextView;
        this.shareSheetDivider1 = shareSheetDivider1;
        this.shareSheetDivider2 = shareSheetDivider2;
        this.shareSheetFirstRecyclerview = shareSheetFirstRecyclerview;
        this.shareSheetImageView = shareSheetImageView;
        this.shareSheetSecondRecyclerview = shareSheetSecondRecyclerview;
        this.shareSheetTitleGuideline = shareSheetTitleGuideline;
        this.shareSheetTitleTextView = shareSheetTitleTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no parent layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is always left off here and done below only on request, so the returned view
        // is the layout root that bind expects.
        View root = inflater.inflate(
                R.layout.share_sheet,
                parent,
                false);
        // Precondition: a true attachToParent needs a non-null parent, because addView is called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Each failed check breaks here with id holding the missing view's ID; no later lookup
        // runs.
        missingId:
        {
            // This lookup comes first, so if the buttons view is missing, it alone is reported
            // even when others are missing too.
            id = R.id.share_sheet_buttons_view;
            ConstraintLayout shareSheetButtonsView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetButtonsView == null) {
                break missingId;
            }

            // The root stands in for this slot, so no ID is recorded; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            ConstraintLayout shareSheetContainer = (ConstraintLayout) rootView;

            id = R.id.share_sheet_copy_button;
            // A view with this ID that is not a ButtonWithImage causes ClassCastException, not the
            // named NullPointerException.
            ButtonWithImage shareSheetCopyButton = (ButtonWithImage) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetCopyButton == null) {
                break missingId;
            }

            id = R.id.share_sheet_description_text_view;
            MaterialTextView shareSheetDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.share_sheet_divider_1;
            // Both dividers are plain View fields, so there is no cast and any view type with
            // these IDs is accepted.
            View shareSheetDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (shareSheetDivider1 == null) {
                break missingId;
            }

            id = R.id.share_sheet_divider_2;
            View shareSheetDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (shareSheetDivider2 == null) {
                break missingId;
            }

            id = R.id.share_sheet_first_recyclerview;
            // The first and second recycler views have separate IDs, and both are required.
            BetterRecyclerView shareSheetFirstRecyclerview = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetFirstRecyclerview == null) {
                break missingId;
            }

            id = R.id.share_sheet_image_view;
            AppCompatImageView shareSheetImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetImageView == null) {
                break missingId;
            }

            id = R.id.share_sheet_second_recyclerview;
            BetterRecyclerView shareSheetSecondRecyclerview = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetSecondRecyclerview == null) {
                break missingId;
            }

            id = R.id.share_sheet_title_guideline;
            Guideline shareSheetTitleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetTitleGuideline == null) {
                break missingId;
            }

            id = R.id.share_sheet_title_text_view;
            MaterialTextView shareSheetTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (shareSheetTitleTextView == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root appears twice, as rootView and
            // as shareSheetContainer.
            return new ShareSheetBinding((ConstraintLayout) rootView, shareSheetButtonsView, shareSheetContainer,
                    shareSheetCopyButton, shareSheetDescriptionTextView, shareSheetDivider1, shareSheetDivider2,
                    shareSheetFirstRecyclerview, shareSheetImageView, shareSheetSecondRecyclerview,
                    shareSheetTitleGuideline, shareSheetTitleTextView);
        }
        // The stored ID becomes a resource name in package:type/entry form, for example entry
        // share_sheet_title_guideline when only the guideline is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
