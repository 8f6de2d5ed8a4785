package talvivel;

import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity;
import app.quanonex.church.recurrencerule.Frequency;
import app.quanonex.church.recurrencerule.MonthlyOption;

import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

/**
 * Passes one argument to a static activity method. The caseId, fixed at construction, picks the
 * method and the argument's expected type.
 */
public final class RecurrenceFunction implements Function1 {
  public final int caseId;
  public final TalviVelActivity activity;

  public RecurrenceFunction(TalviVelActivity talviVelActivity, int caseId) {
    this.caseId = caseId;
    this.activity = talviVelActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    int caseId = this.caseId;
    TalviVelActivity talviVelActivity = this.activity;
    switch(caseId) {
      case 0:
        int value = ((Integer) obj).intValue();
        return TalviVelActivity.K(talviVelActivity, value);
      case 1:
        LocalDate date = (LocalDate) obj;
        return TalviVelActivity.X(talviVelActivity, date);
      case 2:
        int number = ((Integer) obj).intValue();
        return TalviVelActivity.L(talviVelActivity, number);
      case 3:
        Frequency frequency = (Frequency) obj;
        return TalviVelActivity.I(talviVelActivity, frequency);
      // Any caseId outside 0-3 lands here, so the argument must then be a MonthlyOption or the
      // cast throws.
      default:
        MonthlyOption option = (MonthlyOption) obj;
        return TalviVelActivity.V(talviVelActivity, option);
    }
  }
}
