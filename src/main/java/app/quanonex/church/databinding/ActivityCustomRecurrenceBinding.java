/*
 * Turns the custom recurrence layout into an object with one typed reference per required child
 * view. inflate asks LayoutInflater for the layout root, adds it to the parent when asked, then
 * hands that root to bind, and code that already holds the root can call bind directly. bind
 * searches the root's descendants for each required ID in a fixed chain, then either builds the
 * binding through the private constructor or throws, naming the first ID it could not find. An
 * instance holds no state beyond these final references, which are fixed once the constructor
 * returns.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one typed, final reference to each view of the custom recurrence layout. Every view is
 * required. The constructor is private and reached only from bind after all lookups succeed, so no
 * public field is ever null in an instance.
 */
public final class ActivityCustomRecurrenceBinding {
    /**
     * Fields are declared in alphabetical order, with rootView placed by its name among them. bind
     * looks the views up and the constructor takes them in this same order, so adding a view means
     * inserting it at the matching spot in the fields, the lookup chain and the parameter list.
     */
    public final MaterialTextView afterTextView;
    public final ConstraintLayout endsAfterContainer;
    public final MaterialButton endsAfterCountButton;
    /**
     * endsAfter, endsNever and endsOn each pair a ConstraintLayout container field with a
     * MaterialRadioButton field, and the binding keeps all of these as separate views without
     * linking any of them to one another.
     */
    public final MaterialRadioButton endsAfterRadioButton;
    public final ConstraintLayout endsContainer;
    public final ConstraintLayout endsNeverContainer;
    public final MaterialRadioButton endsNeverRadioButton;
    public final MaterialButton endsOnButton;
    public final ConstraintLayout endsOnContainer;
    public final MaterialRadioButton endsOnRadioButton;
    public final MaterialTextView endsOnTextView;
    public final MaterialTextView endsTextView;
    public final ConstraintLayout frequencyContainer;
    /**
     * Weekday buttons follow the alphabetical order too, so they run friday, monday, saturday,
     * sunday, thursday, tuesday, wednesday in the fields, the lookups and the constructor, not in
     * calendar order.
     */
    public final MaterialButton fridayButton;
    public final MaterialButton mondayButton;
    public final ConstraintLayout monthlyContainer;
    public final MaterialTextView monthlyTextView;
    /**
     * Found under R.id.montlyButton, spelled exactly as here, which is an ID separate from those
     * of monthlyContainer and monthlyTextView; the layout must carry a view with that exact ID, or
     * bind throws naming it.
     */
    public final MaterialButton montlyButton;
    public final MaterialTextView occurrencesTextView;
    public final MaterialButton repeatFrequencyButton;
    public final MaterialButton repeatIntervalButton;
    public final MaterialTextView repeatsNowTextView;
    /**
     * Private, and reached only through getRoot or getRootView.
     */
    private final ConstraintLayout rootView;
    /**
     * Each weekday is its own field with no collection over them, so code that treats all seven
     * days alike has to name each of the seven fields.
     */
    public final MaterialButton saturdayButton;
    public final MaterialButton sundayButton;
    public final MaterialButton thursdayButton;
    public final MaterialButton tuesdayButton;
    public final MaterialButton wednesdayButton;
    public final ConstraintLayout weeklyContainer;
    /**
     * The last field is also the last lookup in bind, so it is searched only after all 28 earlier
     * views were found.
     */
    public final MaterialTextView weeklyTextView;

    /**
     * Returns the root as a plain View. It is the same object getRootView returns.
     */
    public View getRoot() {
        // getRootView only reads the field, so getRoot costs one extra call, and both accessors
        // can be called any number of times.
        return getRootView();
    }

    /**
     * Passes a null parent and attachToParent false, so no parent is touched. The caller places
     * the returned root in a hierarchy.
     */
    public static ActivityCustomRecurrenceBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater builds no LayoutParams for the layout root, so the
        // root's layout_ attributes are ignored until the caller gives it a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. Passing true with a null parent
     * makes parent.addView throw a NullPointerException.
     */
    public static ActivityCustomRecurrenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so LayoutInflater returns the layout root rather than
        // the parent. bind needs that root, and any parent only lends its layout params.
        View root = inflater.inflate(R.layout.activity_custom_recurrence, parent, false);
        // The root is added to the parent by hand, after inflation and before bind. bind receives
        // the same view either way.
        if (attachToParent) {
            // root was inflated unattached a line earlier, so it has no parent yet and addView
            // cannot throw for an existing one.
            parent.addView(root);
        }
        // bind runs after addView, so when a required view is missing the exception comes after
        // root was added, and parent keeps that root if attachToParent was true.
        return bind(root);
    }

    /**
     * Argument order must match the call in bind. Most arguments share MaterialButton,
     * MaterialTextView, ConstraintLayout or MaterialRadioButton types, so a swapped pair still
     * compiles but binds the wrong view. The seven weekday buttons are the easiest to swap.
     */
    private ActivityCustomRecurrenceBinding(ConstraintLayout rootView, MaterialTextView afterTextView, ConstraintLayout endsAfterContainer, MaterialButton endsAfterCountButton, MaterialRadioButton endsAfterRadioButton, ConstraintLayout endsContainer, ConstraintLayout endsNeverContainer, MaterialRadioButton endsNeverRadioButton, MaterialButton endsOnButton, ConstraintLayout endsOnContainer, MaterialRadioButton endsOnRadioButton, MaterialTextView endsOnTextView, MaterialTextView endsTextView, ConstraintLayout frequencyContainer, MaterialButton fridayButton, MaterialButton mondayButton, ConstraintLayout monthlyContainer, MaterialTextView monthlyTextView, MaterialButton montlyButton, MaterialTextView occurrencesTextView, MaterialButton repeatFrequencyButton, MaterialButton repeatIntervalButton, MaterialTextView repeatsNowTextView, MaterialButton saturdayButton, MaterialButton sundayButton, MaterialButton thursdayButton, MaterialButton tuesdayButton, MaterialButton wednesdayButton, ConstraintLayout weeklyContainer, MaterialTextView weeklyTextView) {
        // Assigns each reference as passed and checks nothing; every non-null guarantee comes from
        // the tests bind ran before the call.
        this.rootView = rootView;
        this.afterTextView = afterTextView;
        this.endsAfterContainer = endsAfterContainer;
        this.endsAfterCountButton = endsAfterCountButton;
        this.endsAfterRadioButton = endsAfterRadioButton;
        this.endsContainer = endsContainer;
        this.endsNeverContainer = endsNeverContainer;
        this.endsNeverRadioButton = endsNeverRadioButton;
        this.endsOnButton = endsOnButton;
        this.endsOnContainer = endsOnContainer;
        this.endsOnRadioButton = endsOnRadioButton;
        this.endsOnTextView = endsOnTextView;
        this.endsTextView = endsTextView;
        this.frequencyContainer = frequencyContainer;
        this.fridayButton = fridayButton;
        this.mondayButton = mondayButton;
        this.monthlyContainer = monthlyContainer;
        this.monthlyTextView = monthlyTextView;
        this.montlyButton = montlyButton;
        this.occurrencesTextView = occurrencesTextView;
        this.repeatFrequencyButton = repeatFrequencyButton;
        this.repeatIntervalButton = repeatIntervalButton;
        this.repeatsNowTextView = repeatsNowTextView;
        // rootView is not assigned here between repeatsNowTextView and saturdayButton, where it
        // sits in the field list, but first of all, matching its place as the first parameter.
        this.saturdayButton = saturdayButton;
        this.sundayButton = sundayButton;
        this.thursdayButton = thursdayButton;
        this.tuesdayButton = tuesdayButton;
        this.wednesdayButton = wednesdayButton;
        this.weeklyContainer = weeklyContainer;
        // After this last assignment all 30 final fields are set, and none of them can change for
        // the life of the binding.
        this.weeklyTextView = weeklyTextView;
    }

    /**
     * Typed access to the root. It is cast to ConstraintLayout only when the binding is built.
     */
    public ConstraintLayout getRootView() {
        // Returns the very object bind received, cast, so a binding made by bind(v) gives back v
        // itself.
        return this.rootView;
    }

    /**
     * Looks up each required child in field declaration order and stops at the first one that
     * comes back null. A view found under a listed ID but of the wrong class fails its cast with a
     * ClassCastException instead of the missing-view message.
     */
    public static ActivityCustomRecurrenceBinding bind(View rootView) {
        // id tracks the lookup in progress, so after a fall-through it names the first missing
        // view. For example, with afterTextView found and endsAfterContainer absent, id stays
        // R.id.endsAfterContainer.
        int id = R.id.afterTextView;
        // findChildViewById searches only the children of rootView and their descendants, never
        // rootView itself. A rootView that is not a ViewGroup yields null here, so bind reports
        // afterTextView as missing before the root cast is ever reached.
        MaterialTextView afterTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.afterTextView);
        // Casting null succeeds in Java, so a missing view passes the cast on the line above, and
        // only this test catches it.
        if (afterTextView != null) {
            id = R.id.endsAfterContainer;
            // The cast also accepts subclasses, so a view of any class extending ConstraintLayout
            // under this ID binds as one.
            ConstraintLayout endsAfterContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.endsAfterContainer);
            if (endsAfterContainer != null) {
                id = R.id.endsAfterCountButton;
                // When two descendants share an ID, findViewById returns the first one it meets in
                // its depth-first walk, and only that one is bound.
                MaterialButton endsAfterCountButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.endsAfterCountButton);
                if (endsAfterCountButton != null) {
                    id = R.id.endsAfterRadioButton;
                    MaterialRadioButton endsAfterRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.endsAfterRadioButton);
                    if (endsAfterRadioButton != null) {
                        // endsContainer is looked up after the three endsAfter views because
                        // lookup order follows the alphabetical field list, whatever their place
                        // in the layout.
                        id = R.id.endsContainer;
                        ConstraintLayout endsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.endsContainer);
                        if (endsContainer != null) {
                            id = R.id.endsNeverContainer;
                            ConstraintLayout endsNeverContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.endsNeverContainer);
                            if (endsNeverContainer != null) {
                                // endsNeverContainer and endsNeverRadioButton are separate
                                // lookups, so a layout with the container but without its radio
                                // button fails on R.id.endsNeverRadioButton after six views were
                                // found.
                                id = R.id.endsNeverRadioButton;
                                MaterialRadioButton endsNeverRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.endsNeverRadioButton);
                                if (endsNeverRadioButton != null) {
                                    // Each level adds one lookup. When endsOnButton is the first
                                    // view missing, eight lookups have run, seven of them
                                    // successful, and the exception names R.id.endsOnButton.
                                    id = R.id.endsOnButton;
                                    MaterialButton endsOnButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.endsOnButton);
                                    if (endsOnButton != null) {
                                        id = R.id.endsOnContainer;
                                        ConstraintLayout endsOnContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.endsOnContainer);
                                        if (endsOnContainer != null) {
                                            id = R.id.endsOnRadioButton;
                                            MaterialRadioButton endsOnRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.endsOnRadioButton);
                                            if (endsOnRadioButton != null) {
                                                id = R.id.endsOnTextView;
                                                MaterialTextView endsOnTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.endsOnTextView);
                                                if (endsOnTextView != null) {
                                                    id = R.id.endsTextView;
                                                    MaterialTextView endsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.endsTextView);
                                                    if (endsTextView != null) {
                                                        // frequencyContainer is the 13th lookup. If it is
                                                        // missing, the message ends in its full resource
                                                        // name, of the form package:id/frequencyContainer,
                                                        // which getResourceName builds after the chain.
                                                        id = R.id.frequencyContainer;
                                                        ConstraintLayout frequencyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.frequencyContainer);
                                                        if (frequencyContainer != null) {
                                                            // Weekday lookups are spread through the chain by
                                                            // name: fridayButton and mondayButton come here, and
                                                            // the other five only after repeatsNowTextView.
                                                            id = R.id.fridayButton;
                                                            MaterialButton fridayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.fridayButton);
                                                            if (fridayButton != null) {
                                                                id = R.id.mondayButton;
                                                                MaterialButton mondayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.mondayButton);
                                                                if (mondayButton != null) {
                                                                    id = R.id.monthlyContainer;
                                                                    // Visibility does not matter, since findViewById
                                                                    // also finds views set to GONE or INVISIBLE, so a
                                                                    // hidden view satisfies its lookup.
                                                                    ConstraintLayout monthlyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.monthlyContainer);
                                                                    if (monthlyContainer != null) {
                                                                        id = R.id.monthlyTextView;
                                                                        MaterialTextView monthlyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.monthlyTextView);
                                                                        if (monthlyTextView != null) {
                                                                            id = R.id.montlyButton;
                                                                            MaterialButton montlyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.montlyButton);
                                                                            if (montlyButton != null) {
                                                                                id = R.id.occurrencesTextView;
                                                                                MaterialTextView occurrencesTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.occurrencesTextView);
                                                                                if (occurrencesTextView != null) {
                                                                                    id = R.id.repeatFrequencyButton;
                                                                                    MaterialButton repeatFrequencyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.repeatFrequencyButton);
                                                                                    if (repeatFrequencyButton != null) {
                                                                                        id = R.id.repeatIntervalButton;
                                                                                        MaterialButton repeatIntervalButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.repeatIntervalButton);
                                                                                        if (repeatIntervalButton != null) {
                                                                                            // repeatsNowTextView is the 22nd lookup, the last
                                                                                            // before the run of five weekday buttons that starts
                                                                                            // at saturdayButton.
                                                                                            id = R.id.repeatsNowTextView;
                                                                                            MaterialTextView repeatsNowTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.repeatsNowTextView);
                                                                                            if (repeatsNowTextView != null) {
                                                                                                // The remaining weekday buttons are found here in a
                                                                                                // row, saturday through wednesday in alphabetical
                                                                                                // order, so a missing wednesdayButton is reported
                                                                                                // only if the four before it were found.
                                                                                                id = R.id.saturdayButton;
                                                                                                MaterialButton saturdayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.saturdayButton);
                                                                                                if (saturdayButton != null) {
                                                                                                    id = R.id.sundayButton;
                                                                                                    MaterialButton sundayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.sundayButton);
                                                                                                    if (sundayButton != null) {
                                                                                                        id = R.id.thursdayButton;
                                                                                                        MaterialButton thursdayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.thursdayButton);
                                                                                                        if (thursdayButton != null) {
                                                                                                            id = R.id.tuesdayButton;
                                                                                                            MaterialButton tuesdayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.tuesdayButton);
                                                                                                            if (tuesdayButton != null) {
                                                                                                                id = R.id.wednesdayButton;
                                                                                                                MaterialButton wednesdayButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.wednesdayButton);
                                                                                                                if (wednesdayButton != null) {
                                                                                                                    // weeklyContainer and weeklyTextView close the
                                                                                                                    // chain, so a failure on them comes after 27 or 28
                                                                                                                    // successful lookups.
                                                                                                                    id = R.id.weeklyContainer;
                                                                                                                    ConstraintLayout weeklyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.weeklyContainer);
                                                                                                                    if (weeklyContainer != null) {
                                                                                                                        id = R.id.weeklyTextView;
                                                                                                                        MaterialTextView weeklyTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.weeklyTextView);
                                                                                                                        // This test is the only path to a successful return.
                                                                                                                        // On that path, id still holds R.id.weeklyTextView
                                                                                                                        // but is no longer read.
                                                                                                                        if (weeklyTextView != null) {
                                                                                                                            // The root is cast to ConstraintLayout only here,
                                                                                                                            // after all lookups succeeded. A root of another
                                                                                                                            // type throws a ClassCastException at this point,
                                                                                                                            // not the missing-view exception.
                                                                                                                            return new ActivityCustomRecurrenceBinding((ConstraintLayout) rootView, afterTextView, endsAfterContainer, endsAfterCountButton, endsAfterRadioButton, endsContainer, endsNeverContainer, endsNeverRadioButton, endsOnButton, endsOnContainer, endsOnRadioButton, endsOnTextView, endsTextView, frequencyContainer, fridayButton, mondayButton, monthlyContainer, monthlyTextView, montlyButton, occurrencesTextView, repeatFrequencyButton, repeatIntervalButton, repeatsNowTextView, saturdayButton, sundayButton, thursdayButton, tuesdayButton, wednesdayButton, weeklyContainer, weeklyTextView);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. The stored id is turned into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required view always fails here, and no partly filled binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
