package talvivel;

import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity;

import kotlin.jvm.functions.Function0;

/**
 * No-argument counterpart of RecurrenceFunction: caseId picks one of four activity methods, each
 * building a popup menu, and that method's result is returned unchanged.
 */
public final class RecurrenceSupplier implements Function0<Object> {
  public final int caseId;
  public final TalviVelActivity activity;

  public RecurrenceSupplier(TalviVelActivity talviVelActivity, int caseId) {
    this.caseId = caseId;
    this.activity = talviVelActivity;
  }

  @Override
  public final Object invoke() {
    int caseId = this.caseId;
    TalviVelActivity talviVelActivity = this.activity;
    switch(caseId) {
      case 0:
        return TalviVelActivity.createIntervalPopupMenu(talviVelActivity);
      case 1:
        return TalviVelActivity.createFrequencyPopupMenu(talviVelActivity);
      case 2:
        return TalviVelActivity.createMonthlyPopupMenu(talviVelActivity);
      // Any caseId other than 0-2 builds the ends-after menu.
      default:
        return TalviVelActivity.createEndsAfterPopupMenu(talviVelActivity);
    }
  }
}
