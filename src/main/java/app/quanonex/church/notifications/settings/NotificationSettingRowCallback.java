/*
 * Adapts one Kotlin callback type to two events of a notification setting row. Depending on the
 * mode, invoking it reports either an image load failure or a checked-state change to
 * NotificationSettingRowViewHolder.
 */
package app.quanonex.church.notifications.settings;

import com.bumptech.glide.load.engine.GlideException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationSettingRowCallback implements Function1<Object, Unit> {
    public final NotificationSettingRowViewHolder holder;
    public final int mode;

    public NotificationSettingRowCallback(NotificationSettingRowViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects a GlideException argument, and every other mode expects a
                // Boolean. A mismatched argument throws ClassCastException.
                NotificationSettingRowViewHolder.handleImageLoadFailure(this.holder, (GlideException) obj);
                return Unit.INSTANCE;
            default:
                // Unboxing happens before the handler runs, so a null argument throws
                // NullPointerException here and the holder is never called.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                NotificationSettingRowViewHolder.handleCheckedChanged(this.holder, booleanValue);
                return Unit.INSTANCE;
        }
    }
}
