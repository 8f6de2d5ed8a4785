/*
 * Binds the event_attendance_view layout, exposing three option groups (attend, maybe, absent),
 * each made of a container, an image button and a text view, plus a separate check image. inflate
 * creates the tree and passes it to bind. bind looks up ten children by ID in alphabetical order,
 * from absent_container to maybe_text_view, and throws a NullPointerException naming the first one
 * missing. Every field is final and non-null, set only through the private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class EventAttendanceViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each option has the same trio of container, image button and label; attendContainer is a
     * ConstraintLayout while the absent and maybe containers are FrameLayouts, matching the casts
     * in bind.
     */
    @NonNull
    public final FrameLayout absentContainer;

    @NonNull
    public final AppCompatImageButton absentImageButton;

    @NonNull
    public final MaterialTextView absentTextView;

    @NonNull
    public final ConstraintLayout attendContainer;

    @NonNull
    public final AppCompatImageButton attendImageButton;

    @NonNull
    public final MaterialTextView attendTextView;

    /**
     * Separate from the attend trio; bind requires it, though nothing in this class controls its
     * visibility.
     */
    @NonNull
    public final AppCompatImageView attendedCheckImageView;

    @NonNull
    public final FrameLayout maybeContainer;

    @NonNull
    public final AppCompatImageButton maybeImageButton;

    @NonNull
    public final MaterialTextView maybeTextView;

    /**
     * Private, called only by bind after all ten lookups succeed.
     */
    private EventAttendanceViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout absentContainer, @NonNull AppCompatImageButton absentImageButton,
            @NonNull MaterialTextView absentTextView, @NonNull ConstraintLayout attendContainer,
            @NonNull AppCompatImageButton attendImageButton, @NonNull MaterialTextView attendTextView,
            @NonNull AppCompatImageView attendedCheckImageView, @NonNull FrameLayout maybeContainer,
            @NonNull AppCompatImageButton maybeImageButton, @NonNull MaterialTextView maybeTextView) {
        this.rootView = rootView;
        this.absentContainer = absentContainer;
        this.absentImageButton = absentImageButton;
        this.absentTextView = absentTextView;
        this.attendContainer = attendContainer;
        this.attendImageButton = attendImageButton;
        this.attendTextView = attendTextView;
        this.attendedCheckImageView = attendedCheckImageView;
        this.maybeContainer = maybeContainer;
        this.maybeImageButton = maybeImageButton;
        this.maybeTextView = maybeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventAttendanceViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through LayoutInflater; a true attachToParent uses addView on
     * parent, which must then be non-null.
     */
    @NonNull
    public static EventAttendanceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_attendance_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventAttendanceViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error message can report the ID that failed.
        int id;
        // A break exits to the error path; only a full pass through all ten lookups reaches the
        // return.
        missingId: {
            id = R.id.absent_container;
            FrameLayout absentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (absentContainer == null) {
                break missingId;
            }

            id = R.id.absent_image_button;
            AppCompatImageButton absentImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (absentImageButton == null) {
                break missingId;
            }

            id = R.id.absent_text_view;
            MaterialTextView absentTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (absentTextView == null) {
                break missingId;
            }

            id = R.id.attend_container;
            // Cast to ConstraintLayout, unlike the other two containers; changing this view's
            // class in the layout without updating the type here throws ClassCastException.
            ConstraintLayout attendContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (attendContainer == null) {
                break missingId;
            }

            id = R.id.attend_image_button;
            AppCompatImageButton attendImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (attendImageButton == null) {
                break missingId;
            }

            id = R.id.attend_text_view;
            MaterialTextView attendTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (attendTextView == null) {
                break missingId;
            }

            id = R.id.attended_check_image_view;
            // Example: if this view is missing, the first six lookups pass, the seventh breaks,
            // and the exception names attended_check_image_view.
            AppCompatImageView attendedCheckImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (attendedCheckImageView == null) {
                break missingId;
            }

            id = R.id.maybe_container;
            FrameLayout maybeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (maybeContainer == null) {
                break missingId;
            }

            id = R.id.maybe_image_button;
            AppCompatImageButton maybeImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (maybeImageButton == null) {
                break missingId;
            }

            id = R.id.maybe_text_view;
            MaterialTextView maybeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (maybeTextView == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast to succeed.
            return new EventAttendanceViewBinding((ConstraintLayout) rootView, absentContainer,
                    absentImageButton, absentTextView, attendContainer, attendImageButton,
                    attendTextView, attendedCheckImageView, maybeContainer, maybeImageButton,
                    maybeTextView);
        }
        // getResourceName gives the full package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
