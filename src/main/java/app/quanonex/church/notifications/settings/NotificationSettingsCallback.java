package app.quanonex.church.notifications.settings;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a switch state, together with the setting model fixed at construction, to the view. The
 * mode selects one of three handlers.
 */
public final class NotificationSettingsCallback implements Function1 {
    public final NotificationSettingViewModel model;
    public final int mode;
    public final NotificationSettingsViewImpl view;

    public NotificationSettingsCallback(NotificationSettingsViewImpl view, NotificationSettingViewModel model, int mode) {
        this.mode = mode;
        this.view = view;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The value is unboxed before the switch, so every mode requires a non-null Boolean. A
        // null argument throws here, before any handler runs.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                return NotificationSettingsViewImpl.onIsEnabledSwitched(this.view, this.model, booleanValue);
            case 1:
                return NotificationSettingsViewImpl.onIsEnabledChanged(this.view, this.model, booleanValue);
            default:
                return NotificationSettingsViewImpl.onIsEnabledToggled(this.view, this.model, booleanValue);
        }
    }
}
