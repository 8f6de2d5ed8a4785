/*
 * Holds typed references to the views of the add-group-member layout, found once by ID so callers
 * skip repeated lookups. inflate builds the view tree from the layout resource and hands it to
 * bind, which looks up each required child in a fixed order and stops at the first one absent. The
 * root is expected to be a CoordinatorLayout, and the divider child is wrapped in its own
 * DividerBinding rather than stored as a raw view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.common.ui.SearchView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAddGroupMemberBinding
implements ViewBinding {
    public final ProgressBar activityIndicator;
    public final ProgressBar approvedUsersActivityIndicator;
    public final ApprovedUserRecyclerView approvedUsersRecyclerView;
    /**
     * Nested binding built from the divider child view, so that view's own children are resolved
     * by DividerBinding.bind, not here.
     */
    public final DividerBinding dividerView;
    public final FloatingActionButton finishButton;
    public final ConstraintLayout groupMembersContainer;
    public final BetterRecyclerView groupMembersRecyclerView;
    public final MaterialTextView infoTextView;
    /**
     * Root of the inflated tree, returned by getRoot; kept private so only the typed getter
     * exposes it.
     */
    private final CoordinatorLayout rootView;
    public final SearchView searchView;

    /**
     * Private, so instances come only from bind, which passes every child only after its null
     * check has passed.
     */
    private ActivityAddGroupMemberBinding(CoordinatorLayout rootView, ProgressBar activityIndicator, ProgressBar approvedUsersActivityIndicator, ApprovedUserRecyclerView approvedUsersRecyclerView, DividerBinding dividerView, FloatingActionButton finishButton, ConstraintLayout groupMembersContainer, BetterRecyclerView groupMembersRecyclerView, MaterialTextView infoTextView, SearchView searchView) {
        this.rootView = rootView;
        this.activityIndicator = activityIndicator;
        this.approvedUsersActivityIndicator = approvedUsersActivityIndicator;
        this.approvedUsersRecyclerView = approvedUsersRecyclerView;
        this.dividerView = dividerView;
        this.finishButton = finishButton;
        this.groupMembersContainer = groupMembersContainer;
        this.groupMembersRecyclerView = groupMembersRecyclerView;
        this.infoTextView = infoTextView;
        this.searchView = searchView;
    }

    public static ActivityAddGroupMemberBinding bind(View view) {
        // Tracks the ID being looked up; when a lookup fails, the nested ifs are left and the last
        // value assigned names the missing view in the exception.
        int id;
        ProgressBar activityIndicator = (ProgressBar)ViewBindings.findChildViewById(view, id = 2131427406);
        if (activityIndicator != null) {
            id = 2131427443;
            ProgressBar approvedUsersActivityIndicator = (ProgressBar)ViewBindings.findChildViewById(view, id);
            if (approvedUsersActivityIndicator != null) {
                id = 2131427444;
                ApprovedUserRecyclerView approvedUsersRecyclerView = (ApprovedUserRecyclerView)ViewBindings.findChildViewById(view, id);
                if (approvedUsersRecyclerView != null) {
                    id = 2131427779;
                    // Fetched as a plain View and only then wrapped by DividerBinding.bind, so the
                    // null check here covers the divider's root, not its contents.
                    View dividerViewRoot = ViewBindings.findChildViewById(view, id);
                    if (dividerViewRoot != null) {
                        DividerBinding dividerView = DividerBinding.bind(dividerViewRoot);
                        id = 2131427980;
                        FloatingActionButton finishButton = (FloatingActionButton)ViewBindings.findChildViewById(view, id);
                        if (finishButton != null) {
                            id = 2131428129;
                            ConstraintLayout groupMembersContainer = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                            if (groupMembersContainer != null) {
                                id = 2131428130;
                                BetterRecyclerView groupMembersRecyclerView = (BetterRecyclerView)ViewBindings.findChildViewById(view, id);
                                if (groupMembersRecyclerView != null) {
                                    id = 2131428194;
                                    MaterialTextView infoTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                    if (infoTextView != null) {
                                        id = 2131428735;
                                        SearchView searchView = (SearchView)ViewBindings.findChildViewById(view, id);
                                        if (searchView != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // root itself is cast to CoordinatorLayout, which
                                            // throws ClassCastException if the layout's root has
                                            // another type.
                                            return new ActivityAddGroupMemberBinding((CoordinatorLayout)view, activityIndicator, approvedUsersActivityIndicator, approvedUsersRecyclerView, dividerView, finishButton, groupMembersContainer, groupMembersRecyclerView, infoTextView, searchView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the finish button is absent, id still holds the value set just before
        // its lookup, so the message names that resource; every earlier view was found and no
        // later one was checked.
        String resourceName = view.getResources().getResourceName(id);
        // The NullPointerException signals a layout lacking a view this binding requires, not a
        // null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shortcut with no parent: the view is inflated detached and not added anywhere.
     */
    public static ActivityAddGroupMemberBinding inflate(LayoutInflater layoutInflater) {
        return ActivityAddGroupMemberBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityAddGroupMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated with attachToRoot false, so the inflater returns the new view itself
        // rather than the parent, while a non-null parent still supplies layout parameters;
        // attachment, if asked for, happens by hand below.
        View view = layoutInflater.inflate(2131623964, viewGroup, false);
        // Adding by hand keeps the returned view as the layout root, so bind runs on it in either
        // case; attachToParent true needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityAddGroupMemberBinding.bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
