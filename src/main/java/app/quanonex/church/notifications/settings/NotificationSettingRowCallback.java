package app.quanonex.church.notifications.settings;

import T0.x_2;

import kotlin.jvm.functions.Function1;

public final class NotificationSettingRowCallback implements Function1 {
    public final NotificationSettingRowViewHolder holder;
    public final int mode;

    public NotificationSettingRowCallback(NotificationSettingRowViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects an x_2 argument, and every other mode expects a Boolean. A
                // mismatched argument throws ClassCastException.
                return NotificationSettingRowViewHolder.handleImageLoadFailure(this.holder, (x_2) obj);
            default:
                // Unboxing throws NullPointerException when obj is null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return NotificationSettingRowViewHolder.handleCheckedChanged(this.holder, booleanValue);
        }
    }
}
