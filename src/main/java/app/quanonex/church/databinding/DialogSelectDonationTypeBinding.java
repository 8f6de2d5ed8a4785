/*
 * Binds the dialog_select_donation_type layout, whose ConstraintLayout root holds two required
 * buttons, one for a recurring and one for a single donation. inflate builds the tree, and bind
 * looks up the recurring button first and the single one second. If either is missing, bind throws
 * a NullPointerException naming whichever was missing first.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class DialogSelectDonationTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both buttons are final and non-null; attaching click handling is up to the caller.
     */
    @NonNull
    public final MaterialButton recurringDonationButton;

    @NonNull
    public final MaterialButton singleDonationButton;

    private DialogSelectDonationTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton recurringDonationButton,
            @NonNull MaterialButton singleDonationButton) {
        this.rootView = rootView;
        this.recurringDonationButton = recurringDonationButton;
        this.singleDonationButton = singleDonationButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectDonationTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater and attaches manually, so a true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static DialogSelectDonationTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_donation_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectDonationTypeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id at the failed one for the message below.
        missingId: {
            id = R.id.recurring_donation_button;
            MaterialButton recurringDonationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (recurringDonationButton == null) {
                break missingId;
            }

            id = R.id.single_donation_button;
            MaterialButton singleDonationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (singleDonationButton == null) {
                break missingId;
            }

            // Reached only when both buttons were found; the root must be a ConstraintLayout for
            // the cast to succeed.
            return new DialogSelectDonationTypeBinding((ConstraintLayout) rootView,
                    recurringDonationButton, singleDonationButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
