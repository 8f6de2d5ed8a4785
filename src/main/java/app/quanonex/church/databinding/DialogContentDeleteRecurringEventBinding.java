/*
 * Binds the dialog_content_delete_recurring_event layout, a LinearLayout root with three required
 * radio buttons. inflate builds the tree, and bind finds the buttons by ID in a fixed order. It
 * constructs the binding only if all three exist and otherwise throws a NullPointerException
 * naming the first missing ID.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBindings;

public final class DialogContentDeleteRecurringEventBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The three radio buttons are only referenced here; which one starts checked, and any grouping
     * between them, is decided by the layout or the caller.
     */
    @NonNull
    public final MaterialRadioButton allEventsRadioButton;

    @NonNull
    public final MaterialRadioButton onlyThisEventRadioButton;

    @NonNull
    public final MaterialRadioButton thisAndFollowingEventsRadioButton;

    /**
     * Private, so instances come only from a successful bind.
     */
    private DialogContentDeleteRecurringEventBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialRadioButton allEventsRadioButton,
            @NonNull MaterialRadioButton onlyThisEventRadioButton,
            @NonNull MaterialRadioButton thisAndFollowingEventsRadioButton) {
        this.rootView = rootView;
        this.allEventsRadioButton = allEventsRadioButton;
        this.onlyThisEventRadioButton = onlyThisEventRadioButton;
        this.thisAndFollowingEventsRadioButton = thisAndFollowingEventsRadioButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogContentDeleteRecurringEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, if non-null, shapes layout params during inflation; attachment happens only through
     * the explicit addView when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static DialogContentDeleteRecurringEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_content_delete_recurring_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogContentDeleteRecurringEventBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block whose break skips the return and jumps to the error path with id holding
        // the ID that failed.
        missingId: {
            id = R.id.all_events_radio_button;
            MaterialRadioButton allEventsRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (allEventsRadioButton == null) {
                break missingId;
            }

            id = R.id.only_this_event_radio_button;
            MaterialRadioButton onlyThisEventRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (onlyThisEventRadioButton == null) {
                break missingId;
            }

            id = R.id.this_and_following_events_radio_button;
            // Example: if only this third button is absent, the first two lookups pass and the
            // exception names this_and_following_events_radio_button.
            MaterialRadioButton thisAndFollowingEventsRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
            if (thisAndFollowingEventsRadioButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DialogContentDeleteRecurringEventBinding((LinearLayout) rootView,
                    allEventsRadioButton, onlyThisEventRadioButton, thisAndFollowingEventsRadioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
