/*
 * Runnable that lets a BaseItemAnimator defer one batch of pending work, moves, changes or
 * additions, together with the list that holds that batch.
 */
package app.quanonex.church.common.ui.recyclerview.itemanimators;

import java.util.ArrayList;

public final class BaseItemAnimatorRunnable implements Runnable {
    private final int type;
    private final BaseItemAnimator animator;
    /**
     * Raw list handed unchanged to the chosen BaseItemAnimator method; its element type is not
     * checked here.
     */
    private final ArrayList list;

    public BaseItemAnimatorRunnable(BaseItemAnimator baseItemAnimator, ArrayList arrayList, int type) {
        this.type = type;
        this.animator = baseItemAnimator;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        // Type 0 falls through to moves, 1 runs changes, and every other value, such as 2 or -1,
        // runs additions.
        switch (this.type) {
            default: {
                BaseItemAnimator.runPendingAdditions(this.animator, this.list);
                return;
            }
            case 1: {
                BaseItemAnimator.runPendingChanges(this.animator, this.list);
                return;
            }
            case 0: 
        }
        BaseItemAnimator.runPendingMoves(this.animator, this.list);
    }
}
