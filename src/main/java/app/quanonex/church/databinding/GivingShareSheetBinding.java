/*
 * Turns the inflated giving share sheet layout into an object holding typed, final references to
 * its child views, so callers reach each widget without repeated id lookups. Both inflate
 * overloads build the view tree from R.layout.giving_share_sheet and hand its root to bind. bind
 * resolves every required id and throws a NullPointerException naming the first id it cannot find.
 * Only after every id is found does it call the private constructor. The object holds no state
 * beyond those references, and the root returned by getRoot is the same object as
 * givingShareSheetContainer.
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
import app.quanonex.church.common.ui.recyclerview.EasyRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The binding class for the `giving_share_sheet` view layout.
 */
public final class GivingShareSheetBinding {

    /**
     * The layout's top-level view. bind gets it by casting the view it receives, not by an id
     * lookup, so the layout root must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EasyRecyclerView givingShareSheetAppsRecyclerview;

    @NonNull
    public final ConstraintLayout givingShareSheetButtonsView;

    /**
     * Holds the same ConstraintLayout instance as rootView, because bind passes the root for both
     * constructor arguments; changes made through either field affect one view.
     */
    @NonNull
    public final ConstraintLayout givingShareSheetContainer;

    @NonNull
    public final ButtonWithImage givingShareSheetCopyButton;

    @NonNull
    public final View givingShareSheetDivider1;

    @NonNull
    public final View givingShareSheetDivider2;

    @NonNull
    public final ButtonWithImage givingShareSheetDownloadButton;

    @NonNull
    public final EasyRecyclerView givingShareSheetGroupsRecyclerview;

    @NonNull
    public final AppCompatImageView givingShareSheetQRCodeImageView;

    @NonNull
    public final MaterialTextView givingShareSheetQRCodeSubtitleTextView;

    @NonNull
    public final MaterialTextView givingShareSheetQRCodeTitleTextView;

    @NonNull
    public final Guideline givingShareSheetTitleGuideline;

    @NonNull
    public final MaterialTextView givingShareSheetTitleTextView;

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is
     * left unattached; the caller adds it wherever it is needed.
     */
    public static GivingShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, otherwise parent.addView throws a
     * NullPointerException.
     */
    public static GivingShareSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false keeps LayoutInflater returning the inflated root instead of parent, which
        // is the view bind must search. A given parent still supplies layout parameters for the
        // root, and the addView below does any attaching.
        View view = inflater.inflate(R.layout.giving_share_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the children in a fixed order and stops at the first one that is absent, so the
     * exception message names only that id. For example, if both the apps list and the copy button
     * were missing, the message would name giving_share_sheet_apps_recyclerview. Each cast throws
     * ClassCastException if the view under an id has a different type.
     */
    public static GivingShareSheetBinding bind(@NonNull View view) {
        int recyclerViewId = R.id.giving_share_sheet_apps_recyclerview;
        // ViewBindings.findChildViewById looks the id up among the descendants of view and returns
        // null if nothing matches; the check below turns that null into an exception.
        EasyRecyclerView recyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(view, recyclerViewId);
        if (recyclerView == null) {
            // getResourceName turns the numeric id into its full package:id/entry resource name,
            // so the message tells which layout child is absent.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(recyclerViewId)));
        }

        int buttonsId = R.id.giving_share_sheet_buttons_view;
        ConstraintLayout buttonsView = (ConstraintLayout) ViewBindings.findChildViewById(view, buttonsId);
        if (buttonsView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(buttonsId)));
        }

        // The root cast comes after two lookups have succeeded; a root that is not a
        // ConstraintLayout fails here with ClassCastException.
        ConstraintLayout rootView = (ConstraintLayout) view;

        int copyButtonId = R.id.giving_share_sheet_copy_button;
        ButtonWithImage copyButton = (ButtonWithImage) ViewBindings.findChildViewById(view, copyButtonId);
        if (copyButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(copyButtonId)));
        }

        int divider1Id = R.id.giving_share_sheet_divider_1;
        View divider1 = ViewBindings.findChildViewById(view, divider1Id);
        if (divider1 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(divider1Id)));
        }

        int divider2Id = R.id.giving_share_sheet_divider_2;
        View divider2 = ViewBindings.findChildViewById(view, divider2Id);
        if (divider2 == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(divider2Id)));
        }

        int downloadButtonId = R.id.giving_share_sheet_download_button;
        ButtonWithImage downloadButton = (ButtonWithImage) ViewBindings.findChildViewById(view, downloadButtonId);
        if (downloadButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(downloadButtonId)));
        }

        int groupRecyclerViewId = R.id.giving_share_sheet_groups_recyclerview;
        EasyRecyclerView groupRecyclerView = (EasyRecyclerView) ViewBindings.findChildViewById(view, groupRecyclerViewId);
        if (groupRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(groupRecyclerViewId)));
        }

        int qrCodeImageViewId = R.id.giving_share_sheet_q_r_code_image_view;
        AppCompatImageView qrCodeImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, qrCodeImageViewId);
        if (qrCodeImageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(qrCodeImageViewId)));
        }

        int qrCodeSubtitleId = R.id.giving_share_sheet_q_r_code_subtitle_text_view;
        MaterialTextView qrCodeSubtitle = (MaterialTextView) ViewBindings.findChildViewById(view, qrCodeSubtitleId);
        if (qrCodeSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(qrCodeSubtitleId)));
        }

        int qrCodeTitleId = R.id.giving_share_sheet_q_r_code_title_text_view;
        MaterialTextView qrCodeTitle = (MaterialTextView) ViewBindings.findChildViewById(view, qrCodeTitleId);
        if (qrCodeTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(qrCodeTitleId)));
        }

        int titleGuidelineId = R.id.giving_share_sheet_title_guideline;
        Guideline titleGuideline = (Guideline) ViewBindings.findChildViewById(view, titleGuidelineId);
        if (titleGuideline == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(titleGuidelineId)));
        }

        int titleTextViewId = R.id.giving_share_sheet_title_text_view;
        MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(view, titleTextViewId);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(titleTextViewId)));
        }

        // rootView appears twice in the argument list, once as the root and once as the container,
        // so both fields refer to one view.
        return new GivingShareSheetBinding(rootView, recyclerView, buttonsView, rootView, copyButton, divider1, divider2, downloadButton, groupRecyclerView, qrCodeImageView, qrCodeSubtitle, qrCodeTitle, titleGuideline, titleTextView);
    }

    /**
     * Returns the layout root, which hosts use as the view to display or attach.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private GivingShareSheetBinding(@NonNull ConstraintLayout rootView,
                                @NonNull EasyRecyclerView recyclerView,
                                @NonNull ConstraintLayout buttonsView,
                                @NonNull ConstraintLayout container,
                                @NonNull ButtonWithImage copyButton,
                                @NonNull View divider1,
                                @NonNull View divider2,
                                @NonNull ButtonWithImage downloadButton,
                                @NonNull EasyRecyclerView groupRecyclerView,
                                @NonNull AppCompatImageView qrCodeImageView,
                                @NonNull MaterialTextView qrCodeSubtitle,
                                @NonNull MaterialTextView qrCodeTitle,
                                @NonNull Guideline titleGuideline,
                                @NonNull MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.givingShareSheetAppsRecyclerview = recyclerView;
        this.givingShareSheetButtonsView = buttonsView;
        this.givingShareSheetContainer = container;
        this.givingShareSheetCopyButton = copyButton;
        this.givingShareSheetDivider1 = divider1;
        this.givingShareSheetDivider2 = divider2;
        this.givingShareSheetDownloadButton = downloadButton;
        this.givingShareSheetGroupsRecyclerview = groupRecyclerView;
        this.givingShareSheetQRCodeImageView = qrCodeImageView;
        this.givingShareSheetQRCodeSubtitleTextView = qrCodeSubtitle;
        this.givingShareSheetQRCodeTitleTextView = qrCodeTitle;
        this.givingShareSheetTitleGuideline = titleGuideline;
        this.givingShareSheetTitleTextView = titleTextView;
    }
}
