package talvivel;

import android.view.View;

import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity;

/**
 * Forwards the clicked view to one of eighteen static activity methods. The caseId chooses which
 * one and does not change after construction.
 */
public final class RecurrenceClickListener implements View.OnClickListener {
  public final int caseId;
  /**
   * Holds a strong reference to the activity for the listener's whole lifetime.
   */
  public final TalviVelActivity activity;

  public RecurrenceClickListener(TalviVelActivity talviVelActivity, int caseId) {
    this.caseId = caseId;
    this.activity = talviVelActivity;
  }

  @Override
  public final void onClick(View view) {
    int caseId = this.caseId;
    TalviVelActivity talviVelActivity = this.activity;
    // Each branch returns at once, so no case falls through.
    switch(caseId) {
      case 0:
        TalviVelActivity.J(talviVelActivity, view);
        return;
      case 1:
        TalviVelActivity.F(talviVelActivity, view);
        return;
      case 2:
        TalviVelActivity.a0(talviVelActivity, view);
        return;
      case 3:
        TalviVelActivity.T(talviVelActivity, view);
        return;
      case 4:
        TalviVelActivity.E(talviVelActivity, view);
        return;
      case 5:
        TalviVelActivity.C(talviVelActivity, view);
        return;
      case 6:
        TalviVelActivity.b0(talviVelActivity, view);
        return;
      case 7:
        TalviVelActivity.R(talviVelActivity, view);
        return;
      case 8:
        TalviVelActivity.H(talviVelActivity, view);
        return;
      case 9:
        TalviVelActivity.Q(talviVelActivity, view);
        return;
      case 10:
        TalviVelActivity.N(talviVelActivity, view);
        return;
      case 11:
        TalviVelActivity.P(talviVelActivity, view);
        return;
      case 12:
        TalviVelActivity.c0(talviVelActivity, view);
        return;
      case 13:
        TalviVelActivity.Z(talviVelActivity, view);
        return;
      case 14:
        TalviVelActivity.D(talviVelActivity, view);
        return;
      case 15:
        TalviVelActivity.O(talviVelActivity, view);
        return;
      case 16:
        TalviVelActivity.M(talviVelActivity, view);
        return;
      // Covers 17 and every other unmatched value, negatives included, so an unknown caseId calls
      // S rather than failing.
      default:
        TalviVelActivity.S(talviVelActivity, view);
        return;
    }
  }
}
