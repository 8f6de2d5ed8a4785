/*
 * Holds direct references to the views of the comment_menu_sheet layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by ID in a fixed order and wraps the included comment row in its
 * own RowCommentBinding. It builds an instance only when every child is present, and otherwise
 * reports the first missing ID through a NullPointerException naming that resource. Every view
 * field is final and set once in the private constructor, so an instance keeps pointing at the
 * tree it was bound to.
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
import app.quanonex.church.common.ui.SingleLineItem;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so the root can be obtained through getRoot; the root is typed as
 * ConstraintLayout because bind casts the supplied view to that class.
 */
public final class CommentMenuSheetBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which returns it with the narrower
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomSheetContainer;

    /**
     * Holds the binding of the included comment row rather than the bare view, so the row's own
     * children are reachable through commentRow's fields.
     */
    @NonNull
    public final RowCommentBinding commentRow;

    /**
     * The copy, delete, edit and report SingleLineItems are only stored here; nothing in this
     * class sets their visibility or click handling.
     */
    @NonNull
    public final SingleLineItem copyItem;

    @NonNull
    public final SingleLineItem deleteItem;

    @NonNull
    public final View divider;

    @NonNull
    public final View draggerView;

    @NonNull
    public final SingleLineItem editItem;

    /**
     * The edited and posted groups each pair two text views with an ellipse view; bind requires
     * all six to be present in the layout.
     */
    @NonNull
    public final MaterialTextView editedAtTextView;

    @NonNull
    public final View editedOnEllipseView;

    @NonNull
    public final MaterialTextView editedOnTextView;

    @NonNull
    public final View gradientView;

    @NonNull
    public final MaterialTextView postedAtTextView;

    @NonNull
    public final View postedOnEllipseView;

    @NonNull
    public final MaterialTextView postedOnTextView;

    @NonNull
    public final SingleLineItem reportItem;

    /**
     * Private so instances come only from bind, which has already checked every argument for
     * presence.
     */
    private CommentMenuSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomSheetContainer, @NonNull RowCommentBinding commentRow,
            @NonNull SingleLineItem copyItem, @NonNull SingleLineItem deleteItem,
            @NonNull View divider, @NonNull View draggerView, @NonNull SingleLineItem editItem,
            @NonNull MaterialTextView editedAtTextView, @NonNull View editedOnEllipseView,
            @NonNull MaterialTextView editedOnTextView, @NonNull View gradientView,
            @NonNull MaterialTextView postedAtTextView, @NonNull View postedOnEllipseView,
            @NonNull MaterialTextView postedOnTextView, @NonNull SingleLineItem reportItem) {
        this.rootView = rootView;
        this.bottomSheetContainer = bottomSheetContainer;
        this.commentRow = commentRow;
        this.copyItem = copyItem;
        this.deleteItem = deleteItem;
        this.divider = divider;
        this.draggerView = draggerView;
        this.editItem = editItem;
        this.editedAtTextView = editedAtTextView;
        this.editedOnEllipseView = editedOnEllipseView;
        this.editedOnTextView = editedOnTextView;
        this.gradientView = gradientView;
        this.postedAtTextView = postedAtTextView;
        this.postedOnEllipseView = postedOnEllipseView;
        this.postedOnTextView = postedOnTextView;
        this.reportItem = reportItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root receives no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static CommentMenuSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater whatever attachToParent says and attaches by hand afterwards,
     * so parent, when given, only supplies layout params during inflation; when attachToParent is
     * true, parent must be non-null or addView fails.
     */
    @NonNull
    public static CommentMenuSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_menu_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the fresh root, so a layout lacking any required ID fails at inflation time
        // rather than at first use of a field.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere; the root must be a ConstraintLayout or the final
     * cast throws ClassCastException.
     */
    @NonNull
    public static CommentMenuSheetBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched for, so after a break it names the view that was
        // not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and reaching the
        // return inside means every lookup succeeded.
        missingId: {
            id = R.id.bottom_sheet_container;
            ConstraintLayout bottomSheetContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetContainer == null) {
                break missingId;
            }

            id = R.id.comment_row;
            View commentRow = ViewBindings.findChildViewById(rootView, id);
            if (commentRow == null) {
                break missingId;
            }
            // The include is bound right after its null check, so RowCommentBinding runs its own
            // lookups on that subtree before the remaining checks here continue.
            RowCommentBinding binding_commentRow = RowCommentBinding.bind(commentRow);

            id = R.id.copy_item;
            // The cast assumes the layout declares this ID on a SingleLineItem; a view of another
            // class throws ClassCastException rather than the missing-ID error.
            SingleLineItem copyItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
            if (copyItem == null) {
                break missingId;
            }

            id = R.id.delete_item;
            SingleLineItem deleteItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
            if (deleteItem == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dragger_view;
            View draggerView = ViewBindings.findChildViewById(rootView, id);
            if (draggerView == null) {
                break missingId;
            }

            // Example: if the layout lacks edit_item, the six earlier lookups pass, the search
            // stops here with id set to R.id.edit_item, and the message ends with that ID's
            // package:id/edit_item name.
            id = R.id.edit_item;
            SingleLineItem editItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
            if (editItem == null) {
                break missingId;
            }

            id = R.id.edited_at_text_view;
            MaterialTextView editedAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (editedAtTextView == null) {
                break missingId;
            }

            id = R.id.edited_on_ellipse_view;
            View editedOnEllipseView = ViewBindings.findChildViewById(rootView, id);
            if (editedOnEllipseView == null) {
                break missingId;
            }

            id = R.id.edited_on_text_view;
            MaterialTextView editedOnTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (editedOnTextView == null) {
                break missingId;
            }

            id = R.id.gradient_view;
            View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }

            id = R.id.posted_at_text_view;
            MaterialTextView postedAtTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (postedAtTextView == null) {
                break missingId;
            }

            id = R.id.posted_on_ellipse_view;
            View postedOnEllipseView = ViewBindings.findChildViewById(rootView, id);
            if (postedOnEllipseView == null) {
                break missingId;
            }

            id = R.id.posted_on_text_view;
            MaterialTextView postedOnTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (postedOnTextView == null) {
                break missingId;
            }

            id = R.id.report_item;
            SingleLineItem reportItem = (SingleLineItem) ViewBindings.findChildViewById(rootView, id);
            if (reportItem == null) {
                break missingId;
            }

            // Reached only if none of the fifteen lookups broke out; the root is cast rather than
            // searched for, because the lookups cover only its children.
            return new CommentMenuSheetBinding((ConstraintLayout) rootView, bottomSheetContainer,
                    binding_commentRow, copyItem, deleteItem, divider, draggerView, editItem,
                    editedAtTextView, editedOnEllipseView, editedOnTextView, gradientView,
                    postedAtTextView, postedOnEllipseView, postedOnTextView, reportItem);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view becomes a NullPointerException, so a layout that drops or renames a
        // required ID fails here instead of leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
