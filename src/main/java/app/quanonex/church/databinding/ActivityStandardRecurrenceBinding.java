/*
 * Binds the views of the standard recurrence layout to typed final fields. The static inflate
 * methods build the view tree from R.layout.activity_standard_recurrence and hand its root to
 * bind. bind looks up eight required children by id in a fixed order and calls the private
 * constructor only once every lookup has succeeded. Callers then reach the screen through getRoot
 * and the public fields. If any child is missing, bind ends with a NullPointerException that names
 * the id it could not find.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.donkey.OptionView;

import androidx.viewbinding.ViewBindings;

public final class ActivityStandardRecurrenceBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root has another type fails with ClassCastException
   * instead of producing a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView customRecurringCheckImageView;

  @NonNull
  public final ConstraintLayout customRecurringOptionsButton;

  @NonNull
  public final OptionView everyDayOptionView;

  @NonNull
  public final OptionView everyMonthOptionView;

  @NonNull
  public final OptionView everyWeekOptionView;

  @NonNull
  public final OptionView everyYearOptionView;

  @NonNull
  public final OptionView neverOptionView;

  @NonNull
  public final LinearLayout recurringOptionsContainer;

  private ActivityStandardRecurrenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView customRecurringCheckImageView,
      @NonNull ConstraintLayout customRecurringOptionsButton,
      @NonNull OptionView everyDayOptionView, @NonNull OptionView everyMonthOptionView,
      @NonNull OptionView everyWeekOptionView, @NonNull OptionView everyYearOptionView,
      @NonNull OptionView neverOptionView, @NonNull LinearLayout recurringOptionsContainer) {
    this.rootView = rootView;
    this.customRecurringCheckImageView = customRecurringCheckImageView;
    this.customRecurringOptionsButton = customRecurringOptionsButton;
    this.everyDayOptionView = everyDayOptionView;
    this.everyMonthOptionView = everyMonthOptionView;
    this.everyWeekOptionView = everyWeekOptionView;
    this.everyYearOptionView = everyYearOptionView;
    this.neverOptionView = neverOptionView;
    this.recurringOptionsContainer = recurringOptionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root rather than the
    // parent. A non-null parent only supplies layout parameters here; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_standard_recurrence, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardRecurrenceBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the step order decides which id is reported. If
      // both the check image and the options container are absent, the check image's id is named.
      // Each cast throws ClassCastException if the view found has another type.
      id = R.id.customRecurringCheckImageView;
      AppCompatImageView customRecurringCheckImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (customRecurringCheckImageView == null) {
        break missingId;
      }

      id = R.id.customRecurringOptionsButton;
      ConstraintLayout customRecurringOptionsButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (customRecurringOptionsButton == null) {
        break missingId;
      }

      id = R.id.everyDayOptionView;
      OptionView everyDayOptionView = (OptionView) ViewBindings.findChildViewById(rootView, id);
      if (everyDayOptionView == null) {
        break missingId;
      }

      id = R.id.everyMonthOptionView;
      OptionView everyMonthOptionView = (OptionView) ViewBindings.findChildViewById(rootView, id);
      if (everyMonthOptionView == null) {
        break missingId;
      }

      id = R.id.everyWeekOptionView;
      OptionView everyWeekOptionView = (OptionView) ViewBindings.findChildViewById(rootView, id);
      if (everyWeekOptionView == null) {
        break missingId;
      }

      id = R.id.everyYearOptionView;
      OptionView everyYearOptionView = (OptionView) ViewBindings.findChildViewById(rootView, id);
      if (everyYearOptionView == null) {
        break missingId;
      }

      id = R.id.neverOptionView;
      OptionView neverOptionView = (OptionView) ViewBindings.findChildViewById(rootView, id);
      if (neverOptionView == null) {
        break missingId;
      }

      id = R.id.recurringOptionsContainer;
      LinearLayout recurringOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recurringOptionsContainer == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups returned non-null views.
      return new ActivityStandardRecurrenceBinding((ConstraintLayout) rootView,
          customRecurringCheckImageView, customRecurringOptionsButton, everyDayOptionView,
          everyMonthOptionView, everyWeekOptionView, everyYearOptionView, neverOptionView,
          recurringOptionsContainer);
    }
    // The only path here is a break from the block above. getResourceName turns the failing
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
