/*
 * Holds typed references to the views of the select_group_list_view layout: a ConstraintLayout
 * root with a dismiss view, a LinearLayout container, a BetterRecyclerView and a title text view.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up every child by ID and
 * builds an instance only when all four are found. As a result, every public field of a returned
 * binding is non-null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SelectGroupListViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View selectGroupDismissView;
    @NonNull
    public final LinearLayout selectGroupListContainer;
    @NonNull
    public final BetterRecyclerView selectGroupRecyclerview;
    @NonNull
    public final MaterialTextView selectGroupTitleTextView;

    /**
     * Private, so bind is the only way to create an instance, and bind calls it only after every
     * lookup has returned a non-null view.
     */
    private SelectGroupListViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View selectGroupDismissView,
            @NonNull LinearLayout selectGroupListContainer,
            @NonNull BetterRecyclerView selectGroupRecyclerview,
            @NonNull MaterialTextView selectGroupTitleTextView) {
        this.rootView = rootView;
        this.selectGroupDismissView = selectGroupDismissView;
        this.selectGroupListContainer = selectGroupListContainer;
        this.selectGroupRecyclerview = selectGroupRecyclerview;
        this.selectGroupTitleTextView = selectGroupTitleTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectGroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater builds the root without parent layout parameters, so
        // the caller has to supply them when adding the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectGroupListViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so attaching happens below only on request
        // and bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(
                R.layout.select_group_list_view,
                parent,
                false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectGroupListViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still set to the missing view's ID.
        // The remaining lookups are skipped, so only the first missing view in this order is
        // reported.
        missingId:
        {
            id = R.id.select_group_dismiss_view;
            View selectGroupDismissView = ViewBindings.findChildViewById(rootView, id);
            if (selectGroupDismissView == null) {
                break missingId;
            }

            id = R.id.select_group_list_container;
            LinearLayout selectGroupListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (selectGroupListContainer == null) {
                break missingId;
            }

            id = R.id.select_group_recyclerview;
            BetterRecyclerView selectGroupRecyclerview = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (selectGroupRecyclerview == null) {
                break missingId;
            }

            id = R.id.select_group_title_text_view;
            MaterialTextView selectGroupTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (selectGroupTitleTextView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new SelectGroupListViewBinding((ConstraintLayout) rootView, selectGroupDismissView,
                    selectGroupListContainer, selectGroupRecyclerview, selectGroupTitleTextView);
        }
        // Turns the numeric ID into its resource name in the package:type/entry form, for example
        // the entry select_group_title_text_view when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
