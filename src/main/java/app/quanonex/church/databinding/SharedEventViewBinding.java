/*
 * Wraps the shared_event_view layout in typed fields. Its ConstraintLayout root holds a date area
 * with date and month text views, a title-and-time area with a title and two subtitles, expired
 * and deleted labels, a delete button, and an EventAttendanceView and an EventAttendeesView each
 * inside its own FrameLayout container. Both inflate methods inflate the layout and pass the root
 * to bind, which also works on a root inflated elsewhere. bind looks up all fourteen children in a
 * fixed order and returns a binding only if each is present. The container field is the root
 * itself.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.main.calendar.attendance.EventAttendanceView;
import app.quanonex.church.main.calendar.attendance.EventAttendeesView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class SharedEventViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not found by ID: bind assigns the root view here, so container and getRoot refer to the same
     * object.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout dateContainer;
    @NonNull
    public final MaterialTextView dateTextView;
    @NonNull
    public final AppCompatImageButton deleteButton;
    @NonNull
    public final FrameLayout eventAttendanceContainer;
    /**
     * Typed as EventAttendanceView, so callers can use that class's own members without casting.
     */
    @NonNull
    public final EventAttendanceView eventAttendanceView;
    @NonNull
    public final FrameLayout eventAttendeesContainer;
    @NonNull
    public final EventAttendeesView eventAttendeesView;
    @NonNull
    public final MaterialTextView isExpiredTextView;
    @NonNull
    public final MaterialTextView monthTextView;
    @NonNull
    public final MaterialTextView sharedEventDeletedTextView;
    @NonNull
    public final MaterialTextView subTitle1TextView;
    @NonNull
    public final MaterialTextView subTitle2TextView;
    @NonNull
    public final ConstraintLayout titleAndTimeContainer;
    @NonNull
    public final MaterialTextView titleTextView;

    /**
     * Private; bind creates instances only after all fourteen lookups succeed, so no field is
     * null.
     */
    private SharedEventViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull ConstraintLayout dateContainer,
            @NonNull MaterialTextView dateTextView,
            @NonNull AppCompatImageButton deleteButton,
            @NonNull FrameLayout eventAttendanceContainer,
            @NonNull EventAttendanceView eventAttendanceView,
            @NonNull FrameLayout eventAttendeesContainer,
            @NonNull EventAttendeesView eventAttendeesView,
            @NonNull MaterialTextView isExpiredTextView,
            @NonNull MaterialTextView monthTextView,
            @NonNull MaterialTextView sharedEventDeletedTextView,
            @NonNull MaterialTextView subTitle1TextView,
            @NonNull MaterialTextView subTitle2TextView,
            @NonNull ConstraintLayout titleAndTimeContainer,
            @NonNull MaterialTextView titleTextView) {
        this.rootView = rootView;
        this.container = container;
        this.dateContainer = dateContainer;
        this.dateTextView = dateTextView;
        this.deleteButton = deleteButton;
        this.eventAttendanceContainer = eventAttendanceContainer;
        this.eventAttendanceView = eventAttendanceView;
        this.eventAttendeesContainer = eventAttendeesContainer;
        this.eventAttendeesView = eventAttendeesView;
        this.isExpiredTextView = isExpiredTextView;
        this.monthTextView = monthTextView;
        this.sharedEventDeletedTextView = sharedEventDeletedTextView;
        this.subTitle1TextView = subTitle1TextView;
        this.subTitle2TextView = subTitle2TextView;
        this.titleAndTimeContainer = titleAndTimeContainer;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SharedEventViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SharedEventViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed so the inflater returns the layout root itself, which bind needs.
        // Attaching is handled separately below.
        View root = inflater.inflate(
                R.layout.shared_event_view,
                parent,
                false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SharedEventViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // Any failed check breaks to the code after this block with id naming the missing view.
        // Later lookups are skipped, so only the first gap is reported.
        missingId:
        {
            // id is not yet assigned at this point. Java's definite-assignment rules accept this
            // because every break below follows an assignment to id.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.dateContainer;
            // The date container is checked first, so it is the one reported if several views are
            // missing.
            ConstraintLayout dateContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dateContainer == null) {
                break missingId;
            }

            id = R.id.dateTextView;
            MaterialTextView dateTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.delete_button;
            AppCompatImageButton deleteButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.event_attendance_container;
            FrameLayout eventAttendanceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventAttendanceContainer == null) {
                break missingId;
            }

            id = R.id.event_attendance_view;
            // The attendance view and its FrameLayout container are checked separately, and both
            // are required. A view with this ID that is not an EventAttendanceView throws
            // ClassCastException from the cast.
            EventAttendanceView eventAttendanceView = (EventAttendanceView) ViewBindings.findChildViewById(rootView, id);
            if (eventAttendanceView == null) {
                break missingId;
            }

            id = R.id.event_attendees_container;
            FrameLayout eventAttendeesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventAttendeesContainer == null) {
                break missingId;
            }

            id = R.id.event_attendees_view;
            // Like the attendance view, this must be an EventAttendeesView, or the cast throws
            // ClassCastException rather than the named exception.
            EventAttendeesView eventAttendeesView = (EventAttendeesView) ViewBindings.findChildViewById(rootView, id);
            if (eventAttendeesView == null) {
                break missingId;
            }

            id = R.id.is_expired_text_view;
            MaterialTextView isExpiredTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (isExpiredTextView == null) {
                break missingId;
            }

            id = R.id.month_text_view;
            MaterialTextView monthTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (monthTextView == null) {
                break missingId;
            }

            id = R.id.shared_event_deleted_text_view;
            // The deleted label is a required child like the others, so a layout without it makes
            // bind throw.
            MaterialTextView sharedEventDeletedTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (sharedEventDeletedTextView == null) {
                break missingId;
            }

            id = R.id.sub_title_1_text_view;
            // The two subtitle text views have distinct IDs, and both must be found.
            MaterialTextView subTitle1TextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle1TextView == null) {
                break missingId;
            }

            id = R.id.sub_title_2_text_view;
            MaterialTextView subTitle2TextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle2TextView == null) {
                break missingId;
            }

            id = R.id.title_and_time_container;
            ConstraintLayout titleAndTimeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleAndTimeContainer == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed. The root is passed as both rootView
            // and container.
            return new SharedEventViewBinding((ConstraintLayout) rootView, container, dateContainer, dateTextView,
                    deleteButton, eventAttendanceContainer, eventAttendanceView, eventAttendeesContainer,
                    eventAttendeesView, isExpiredTextView, monthTextView, sharedEventDeletedTextView, subTitle1TextView,
                    subTitle2TextView, titleAndTimeContainer, titleTextView);
        }
        // Converts the stored ID to its resource name, for example entry title_text_view when only
        // the title text view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is "Missing required view with ID: " followed by that name, thrown as a
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
