/*
 * Routes clicks on one GroupSettingsSheet to one of four static handlers chosen by kind, passing
 * the sheet and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import app.quanonex.church.group.edit.settings.GroupSettingsSheet;

public final class GroupSettingsClickListener implements View.OnClickListener {

    /**
     * 0, 1 and 2 pick the first three handlers; any other value picks onOtherOptionClicked.
     */
    public final int kind;
    public final GroupSettingsSheet sheet;

    public GroupSettingsClickListener(GroupSettingsSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GroupSettingsSheet.onFirstOptionClicked(sheet, view);
                break;
            case 1:
                GroupSettingsSheet.onSecondOptionClicked(sheet, view);
                break;
            case 2:
                GroupSettingsSheet.onThirdOptionClicked(sheet, view);
                break;
            default:
                GroupSettingsSheet.onOtherOptionClicked(sheet, view);
                break;
        }
    }

}
