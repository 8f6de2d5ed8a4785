/*
 * No-argument Kotlin function that asks a ShareSheet to refresh one of its lists, apps or groups,
 * depending on type, and returns Unit.
 */
package app.quanonex.church.common.ui.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareSheetSupplier implements Function0<Unit> {
    private final int type;
    private final ShareSheet sheet;

    public ShareSheetSupplier(ShareSheet shareSheet, int type) {
        this.type = type;
        this.sheet = shareSheet;
    }

    @Override
    public final Unit invoke() {
        // 0 matches its label and falls out of the switch to the app refresh; any other type
        // refreshes groups instead.
        switch (this.type) {
            default: {
                ShareSheet.refreshCurrentGroups(this.sheet);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        ShareSheet.refreshCurrentApps(this.sheet);
        return Unit.INSTANCE;
    }
}
