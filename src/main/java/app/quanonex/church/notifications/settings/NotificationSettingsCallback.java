/*
 * Passes a boolean switch state for one NotificationSettingViewModel to
 * NotificationSettingsViewImpl. The mode selects which of three handlers receives the view, the
 * model and the value.
 */
package app.quanonex.church.notifications.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationSettingsCallback implements Function1<Boolean, Unit> {
    public final NotificationSettingViewModel model;
    public final int mode;
    public final NotificationSettingsViewImpl view;

    public NotificationSettingsCallback(NotificationSettingsViewImpl view, NotificationSettingViewModel model, int mode) {
        this.mode = mode;
        this.view = view;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean obj) {
        int i = this.mode;
        // The Boolean is unboxed before the switch, so a null argument throws NullPointerException
        // whatever the mode.
        boolean booleanValue = obj.booleanValue();
        switch (i) {
            case 0:
                NotificationSettingsViewImpl.onIsEnabledSwitched(this.view, this.model, booleanValue);
                return Unit.INSTANCE;
            case 1:
                NotificationSettingsViewImpl.onIsEnabledChanged(this.view, this.model, booleanValue);
                return Unit.INSTANCE;
            // Mode 2 lands here, and so does any other value outside 0 and 1.
            default:
                NotificationSettingsViewImpl.onIsEnabledToggled(this.view, this.model, booleanValue);
                return Unit.INSTANCE;
        }
    }
}
