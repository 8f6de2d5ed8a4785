/*
 * Binds the push-permission layout, whose views fall into two named groups: an ask section
 * (container, title, image, and a notification view with an icon, margin view, app name, dot and
 * now texts) and an enable section inside a scroll container with a title, a description, two
 * dividers and three steps, each an image plus a text. inflate creates the tree and passes it to
 * bind, which resolves all twenty-one required children in field order and throws on the first one
 * absent. One continue button is bound, and the root must be a ConstraintLayout.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing this
 * class.
 */
public final class ActivityAskOrEnablePushPermissionBinding
implements ViewBinding {
    /**
     * Container of the ask section, held as its own field so callers can address that group as a
     * whole, apart from the enable container.
     */
    public final ConstraintLayout askForPushPermissionContainerView;
    public final MaterialButton askOrEnablePushPermissionContinueButton;
    public final MaterialTextView askPushPermissionAppNameTextView;
    public final MaterialTextView askPushPermissionDotTextView;
    public final AppCompatImageView askPushPermissionImageView;
    public final AppCompatImageView askPushPermissionNotificationImageView;
    /**
     * Typed as a plain View, so callers get only View methods on it; the two divider fields below
     * are held the same way.
     */
    public final View askPushPermissionNotificationMarginView;
    public final ConstraintLayout askPushPermissionNotificationView;
    public final MaterialTextView askPushPermissionNowTextView;
    public final MaterialTextView askPushPermissionTitleTextView;
    /**
     * Scroll container for the enable section, a BetterNestedScrollView rather than a plain
     * layout, and cast to that type in bind.
     */
    public final BetterNestedScrollView enablePushPermissionContainerView;
    public final MaterialTextView enablePushPermissionDescriptionTextView;
    public final View enablePushPermissionDivider1View;
    public final View enablePushPermissionDivider2View;
    /**
     * Step fields come in image and text pairs numbered 1 to 3, each looked up by its own ID and
     * checked on its own.
     */
    public final AppCompatImageView enablePushPermissionStep1ImageView;
    public final MaterialTextView enablePushPermissionStep1TextView;
    public final AppCompatImageView enablePushPermissionStep2ImageView;
    public final MaterialTextView enablePushPermissionStep2TextView;
    public final AppCompatImageView enablePushPermissionStep3ImageView;
    public final MaterialTextView enablePushPermissionStep3TextView;
    public final MaterialTextView enablePushPermissionTitleTextView;
    /**
     * Root of the tree, private and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private constructor taking the root plus twenty-one children in the same order as the public
     * fields; only bind calls it, after every child has been found non-null.
     */
    private ActivityAskOrEnablePushPermissionBinding(ConstraintLayout rootView, ConstraintLayout askForPushPermissionContainerView, MaterialButton askOrEnablePushPermissionContinueButton, MaterialTextView askPushPermissionAppNameTextView, MaterialTextView askPushPermissionDotTextView, AppCompatImageView askPushPermissionImageView, AppCompatImageView askPushPermissionNotificationImageView, View askPushPermissionNotificationMarginView, ConstraintLayout askPushPermissionNotificationView, MaterialTextView askPushPermissionNowTextView, MaterialTextView askPushPermissionTitleTextView, BetterNestedScrollView enablePushPermissionContainerView, MaterialTextView enablePushPermissionDescriptionTextView, View enablePushPermissionDivider1View, View enablePushPermissionDivider2View, AppCompatImageView enablePushPermissionStep1ImageView, MaterialTextView enablePushPermissionStep1TextView, AppCompatImageView enablePushPermissionStep2ImageView, MaterialTextView enablePushPermissionStep2TextView, AppCompatImageView enablePushPermissionStep3ImageView, MaterialTextView enablePushPermissionStep3TextView, MaterialTextView enablePushPermissionTitleTextView) {
        this.rootView = rootView;
        this.askForPushPermissionContainerView = askForPushPermissionContainerView;
        this.askOrEnablePushPermissionContinueButton = askOrEnablePushPermissionContinueButton;
        this.askPushPermissionAppNameTextView = askPushPermissionAppNameTextView;
        this.askPushPermissionDotTextView = askPushPermissionDotTextView;
        this.askPushPermissionImageView = askPushPermissionImageView;
        this.askPushPermissionNotificationImageView = askPushPermissionNotificationImageView;
        this.askPushPermissionNotificationMarginView = askPushPermissionNotificationMarginView;
        this.askPushPermissionNotificationView = askPushPermissionNotificationView;
        this.askPushPermissionNowTextView = askPushPermissionNowTextView;
        this.askPushPermissionTitleTextView = askPushPermissionTitleTextView;
        this.enablePushPermissionContainerView = enablePushPermissionContainerView;
        this.enablePushPermissionDescriptionTextView = enablePushPermissionDescriptionTextView;
        this.enablePushPermissionDivider1View = enablePushPermissionDivider1View;
        this.enablePushPermissionDivider2View = enablePushPermissionDivider2View;
        this.enablePushPermissionStep1ImageView = enablePushPermissionStep1ImageView;
        this.enablePushPermissionStep1TextView = enablePushPermissionStep1TextView;
        this.enablePushPermissionStep2ImageView = enablePushPermissionStep2ImageView;
        this.enablePushPermissionStep2TextView = enablePushPermissionStep2TextView;
        this.enablePushPermissionStep3ImageView = enablePushPermissionStep3ImageView;
        this.enablePushPermissionStep3TextView = enablePushPermissionStep3TextView;
        this.enablePushPermissionTitleTextView = enablePushPermissionTitleTextView;
    }

    /**
     * Each lookup searches the descendants of view by ID and casts the result to the field's type;
     * a view with the right ID but another class fails that cast with a ClassCastException instead
     * of reaching the null check.
     */
    public static ActivityAskOrEnablePushPermissionBinding bind(View view) {
        // Updated before each lookup so that, when one returns null, it still names the view that
        // was being looked for.
        int id;
        // The assignment inside the call sets id for the first lookup in the same expression, so
        // even this first failure is reported by name.
        ConstraintLayout askForPushPermissionContainerView = (ConstraintLayout)ViewBindings.findChildViewById(view, id = 2131427447);
        if (askForPushPermissionContainerView != null) {
            id = 2131427448;
            MaterialButton askOrEnablePushPermissionContinueButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if (askOrEnablePushPermissionContinueButton != null) {
                id = 2131427449;
                MaterialTextView askPushPermissionAppNameTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                if (askPushPermissionAppNameTextView != null) {
                    id = 2131427450;
                    MaterialTextView askPushPermissionDotTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                    if (askPushPermissionDotTextView != null) {
                        id = 2131427451;
                        AppCompatImageView askPushPermissionImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                        if (askPushPermissionImageView != null) {
                            id = 2131427452;
                            AppCompatImageView askPushPermissionNotificationImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                            if (askPushPermissionNotificationImageView != null) {
                                id = 2131427453;
                                // Plain View lookup with no cast; only its presence is checked.
                                View askPushPermissionNotificationMarginView = ViewBindings.findChildViewById(view, id);
                                if (askPushPermissionNotificationMarginView != null) {
                                    id = 2131427454;
                                    // The notification view is itself a ConstraintLayout, so its
                                    // children are found by their own IDs here, not through it.
                                    ConstraintLayout askPushPermissionNotificationView = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                    if (askPushPermissionNotificationView != null) {
                                        id = 2131427455;
                                        MaterialTextView askPushPermissionNowTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                        if (askPushPermissionNowTextView != null) {
                                            id = 2131427456;
                                            MaterialTextView askPushPermissionTitleTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                            if (askPushPermissionTitleTextView != null) {
                                                // Lookups move from the ask section to the enable
                                                // section here; a failure in either group is
                                                // reported the same way.
                                                id = 2131427846;
                                                BetterNestedScrollView enablePushPermissionContainerView = (BetterNestedScrollView)ViewBindings.findChildViewById(view, id);
                                                if (enablePushPermissionContainerView != null) {
                                                    id = 2131427847;
                                                    MaterialTextView enablePushPermissionDescriptionTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                    if (enablePushPermissionDescriptionTextView != null) {
                                                        MaterialTextView enablePushPermissionStep2TextView;
                                                        id = 2131427848;
                                                        View enablePushPermissionDivider1View = ViewBindings.findChildViewById(view, id);
                                                        if (enablePushPermissionDivider1View != null) {
                                                            id = 2131427849;
                                                            View enablePushPermissionDivider2View = ViewBindings.findChildViewById(view, id);
                                                            if (enablePushPermissionDivider2View != null) {
                                                                id = 2131427850;
                                                                AppCompatImageView enablePushPermissionStep1ImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                                                if (enablePushPermissionStep1ImageView != null) {
                                                                    id = 2131427851;
                                                                    MaterialTextView enablePushPermissionStep1TextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                                    if (enablePushPermissionStep1TextView != null) {
                                                                        id = 2131427852;
                                                                        AppCompatImageView enablePushPermissionStep2ImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                                                        if (enablePushPermissionStep2ImageView != null) {
                                                                            id = 2131427853;
                                                                            enablePushPermissionStep2TextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                                            if (enablePushPermissionStep2TextView != null) {
                                                                                id = 2131427854;
                                                                                AppCompatImageView enablePushPermissionStep3ImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                                                                if (enablePushPermissionStep3ImageView != null) {
                                                                                    id = 2131427855;
                                                                                    MaterialTextView enablePushPermissionStep3TextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                                                    if (enablePushPermissionStep3TextView != null) {
                                                                                        id = 2131427856;
                                                                                        MaterialTextView enablePushPermissionTitleTextView = (MaterialTextView)ViewBindings.findChildViewById(view, id);
                                                                                        if (enablePushPermissionTitleTextView != null) {
                                                                                            // Reached only when all twenty-one lookups succeed;
                                                                                            // the root is cast to ConstraintLayout, so a layout
                                                                                            // with another root type throws ClassCastException
                                                                                            // here.
                                                                                            return new ActivityAskOrEnablePushPermissionBinding((ConstraintLayout)view, askForPushPermissionContainerView, askOrEnablePushPermissionContinueButton, askPushPermissionAppNameTextView, askPushPermissionDotTextView, askPushPermissionImageView, askPushPermissionNotificationImageView, askPushPermissionNotificationMarginView, askPushPermissionNotificationView, askPushPermissionNowTextView, askPushPermissionTitleTextView, enablePushPermissionContainerView, enablePushPermissionDescriptionTextView, enablePushPermissionDivider1View, enablePushPermissionDivider2View, enablePushPermissionStep1ImageView, enablePushPermissionStep1TextView, enablePushPermissionStep2ImageView, enablePushPermissionStep2TextView, enablePushPermissionStep3ImageView, enablePushPermissionStep3TextView, enablePushPermissionTitleTextView);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the step 2 text is absent, id still holds the value set just before that
        // lookup, so getResourceName names that view; the eighteen views before it were found and
        // the three lookups after it never run.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown as a NullPointerException even though no null was dereferenced, so code catching
        // a layout mismatch must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience form: inflates with no parent and no attachment.
     */
    public static ActivityAskOrEnablePushPermissionBinding inflate(LayoutInflater layoutInflater) {
        return ActivityAskOrEnablePushPermissionBinding.inflate(layoutInflater, null, false);
    }

    public static ActivityAskOrEnablePushPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new view itself; a
        // non-null viewGroup still provides layout parameters for it.
        View view = layoutInflater.inflate(2131623965, viewGroup, false);
        // Manual attachment keeps view as the layout root for bind; passing attachToParent true
        // needs a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binding happens after any attachment, so when a child is absent the exception is thrown
        // with the view already added to the parent.
        return ActivityAskOrEnablePushPermissionBinding.bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
