/*
 * Adapts SelectGroupListView animation hooks to a Kotlin one-argument function, so one class
 * serves both the started and the ended callback, picked by type.
 */
package app.quanonex.church.common.ui.donkey.selectgroup;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectGroupAnimatorCallback implements Function1<Animator, Unit> {
    private final int type;
    private final SelectGroupListView view;

    public SelectGroupAnimatorCallback(SelectGroupListView selectGroupListView, int type) {
        this.type = type;
        this.view = selectGroupListView;
    }

    @Override
    public final Unit invoke(Animator animator) {
        // Type 0 becomes -1 and falls through to the started handler; every other type reaches
        // default and reports the animation as ended.
        switch (this.type != 0 ? 0 : -1) {
            default: {
                SelectGroupListView.onAnimationEnded(this.view, animator);
                return Unit.INSTANCE;
            }
            case -1: 
        }
        SelectGroupListView.onAnimationStarted(this.view, animator);
        return Unit.INSTANCE;
    }
}
