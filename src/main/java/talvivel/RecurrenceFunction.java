/*
 * Adapts selection callbacks that deliver one untyped value into typed static calls on the
 * activity. The caseId picks both the cast and the handler, and every branch returns
 * Unit.INSTANCE.
 */
package talvivel;

import app.quanonex.church.main.calendar.createoredit.talvivel.TalviVelActivity;
import app.quanonex.church.recurrencerule.Frequency;
import app.quanonex.church.recurrencerule.MonthlyOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

public final class RecurrenceFunction implements Function1<Object, Unit> {
  public final int caseId;
  public final TalviVelActivity activity;

  public RecurrenceFunction(TalviVelActivity talviVelActivity, int caseId) {
    this.caseId = caseId;
    this.activity = talviVelActivity;
  }

  @Override
  public final Unit invoke(Object obj) {
    int caseId = this.caseId;
    TalviVelActivity talviVelActivity = this.activity;
    switch(caseId) {
      case 0:
        // obj must be an Integer here and in case 2. Another type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        int value = ((Integer) obj).intValue();
        TalviVelActivity.onIntervalSelected(talviVelActivity, value);
        return Unit.INSTANCE;
      case 1:
        LocalDate date = (LocalDate) obj;
        TalviVelActivity.onEndsOnDateSet(talviVelActivity, date);
        return Unit.INSTANCE;
      case 2:
        int number = ((Integer) obj).intValue();
        TalviVelActivity.onEndsAfterCountSelected(talviVelActivity, number);
        return Unit.INSTANCE;
      case 3:
        Frequency frequency = (Frequency) obj;
        TalviVelActivity.onFrequencySelected(talviVelActivity, frequency);
        return Unit.INSTANCE;
      // Any caseId other than 0 through 3, negatives included, treats obj as a MonthlyOption.
      default:
        MonthlyOption option = (MonthlyOption) obj;
        TalviVelActivity.onMonthlyOptionSelected(talviVelActivity, option);
        return Unit.INSTANCE;
    }
  }
}
