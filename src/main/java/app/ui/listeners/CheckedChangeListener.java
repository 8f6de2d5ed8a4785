package app.ui.listeners;

import tasks.n_2;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.quanonex.church.common.ui.SettingView;
import app.quanonex.church.group.edit.settings.GroupSettingsSheet;

import com.google.android.material.chip.Chip;

import s3.a_2;
import s3.g_2;

/**
 * Shared checked-change listener. The target is cast according to kind, so a kind paired with the
 * wrong target type throws ClassCastException on the first toggle.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                GroupSettingsSheet.onSwitchToggled((GroupSettingsSheet) target, compoundButton, isChecked);
                break;
            case 1:
                SettingView.onSwitchToggled((SettingView) target, compoundButton, isChecked);
                break;
            // Any kind other than 0 or 1 treats the target as a Chip.
            default:
                Chip chip = (Chip) target;
                g_2 delegate = chip.z;
                // When the chip has no delegate, only the chip's own listener below is notified.
                if (delegate != null) {
                    a_2 chipController = (a_2) ((n_2) delegate).r;
                    boolean changed = false;
                    if (isChecked) {
                        changed = chipController.a(chip);
                    } else if (chipController.e(chip, chipController.e)) {
                        changed = true;
                    }
                    // d() runs only when the check or uncheck call reported a change.
                    if (changed) {
                        chipController.d();
                    }
                }
                // The chip's own listener runs after the delegate, and also when no delegate is
                // set.
                CompoundButton.OnCheckedChangeListener listener = chip.y;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                break;
        }
    }

}
