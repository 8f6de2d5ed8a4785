package talvivel;

import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity;

import kotlin.jvm.functions.Function0;

/**
 * No-argument counterpart of RecurrenceFunction: caseId picks one of four activity methods, and
 * that method's result is returned unchanged.
 */
public final class RecurrenceSupplier implements Function0 {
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
        return TalviVelActivity.W(talviVelActivity);
      case 1:
        return TalviVelActivity.Y(talviVelActivity);
      case 2:
        return TalviVelActivity.U(talviVelActivity);
      // Any caseId other than 0-2 calls G.
      default:
        return TalviVelActivity.G(talviVelActivity);
    }
  }
}
