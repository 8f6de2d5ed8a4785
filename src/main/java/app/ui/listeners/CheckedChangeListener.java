package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.quanonex.church.common.ui.SettingView;
import app.quanonex.church.group.edit.settings.GroupSettingsSheet;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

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
                // Material Chip's own checked-change hook: the chip's ChipGroup, when it has
                // one, is told through the group's public API that this chip is now checked.
                // The chip's own listener is called by the library itself.
                Chip chip = (Chip) target;
                if (isChecked && chip.getParent() instanceof ChipGroup) {
                    ((ChipGroup) chip.getParent()).check(chip.getId());
                }
                break;
        }
    }

}
