/*
 * Routes a click to an activity handler chosen by a fixed case number, so one listener class
 * serves many recurrence-editor controls. onClick reads both final fields and makes exactly one
 * static call per click.
 */
package talvivel;

import android.view.View;

import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity;

/**
 * Forwards the clicked view to one of the static click methods of the activity. The caseId chooses which
 * one and does not change after construction.
 */
public final class RecurrenceClickListener implements View.OnClickListener {
  /**
   * Set once in the constructor. Values 0 through 16 have their own case, and everything else
   * reaches the default branch.
   */
  public final int caseId;
  public final TalviVelActivity activity;

  public RecurrenceClickListener(TalviVelActivity talviVelActivity, int caseId) {
    this.caseId = caseId;
    this.activity = talviVelActivity;
  }

  @Override
  public final void onClick(View view) {
    int caseId = this.caseId;
    TalviVelActivity talviVelActivity = this.activity;
    // The pairs 10 and 11, 12 and 13, and 15 and 16 each call the same handler, so two different
    // controls trigger the same action. The clicked view is passed on unchanged in every case.
    switch(caseId) {
      case 0:
        // The activity is passed explicitly because the handlers are static methods that take it
        // as their first argument.
        TalviVelActivity.onRepeatIntervalButtonClick(talviVelActivity, view);
        return;
      case 1:
        TalviVelActivity.onRepeatFrequencyButtonClick(talviVelActivity, view);
        return;
      case 2:
        TalviVelActivity.onSundayClick(talviVelActivity, view);
        return;
      case 3:
        TalviVelActivity.onMondayClick(talviVelActivity, view);
        return;
      case 4:
        TalviVelActivity.onTuesdayClick(talviVelActivity, view);
        return;
      case 5:
        TalviVelActivity.onWednesdayClick(talviVelActivity, view);
        return;
      case 6:
        TalviVelActivity.onThursdayClick(talviVelActivity, view);
        return;
      case 7:
        TalviVelActivity.onFridayClick(talviVelActivity, view);
        return;
      case 8:
        TalviVelActivity.onSaturdayClick(talviVelActivity, view);
        return;
      case 9:
        TalviVelActivity.onMonthlyButtonClick(talviVelActivity, view);
        return;
      case 10:
        TalviVelActivity.onNeverEndsClick(talviVelActivity, view);
        return;
      case 11:
        TalviVelActivity.onNeverEndsClick(talviVelActivity, view);
        return;
      case 12:
        TalviVelActivity.onEndsAfterClick(talviVelActivity, view);
        return;
      case 13:
        TalviVelActivity.onEndsAfterClick(talviVelActivity, view);
        return;
      case 14:
        TalviVelActivity.onEndsAfterCountButtonClick(talviVelActivity, view);
        return;
      case 15:
        TalviVelActivity.onEndsOnClick(talviVelActivity, view);
        return;
      case 16:
        TalviVelActivity.onEndsOnClick(talviVelActivity, view);
        return;
      // Covers 17 and every other unmatched value, negatives included, so an unknown caseId calls
      // onEndsOnButtonClick rather than failing.
      default:
        TalviVelActivity.onEndsOnButtonClick(talviVelActivity, view);
        return;
    }
  }
}
