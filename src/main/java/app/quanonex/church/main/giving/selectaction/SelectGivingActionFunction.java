/*
 * A generic one-argument callback whose captured object and argument change meaning with which.
 * For 0 the target is a SelectGivingActionController and the argument is a loaded RemotePdf.
 * Otherwise the target is Resources and the argument is a Charity whose name is formatted.
 */
package app.quanonex.church.main.giving.selectaction;

import android.content.res.Resources;

import app.quanonex.church.model.Charity;
import app.quanonex.church.model.RemotePdf;

import kotlin.jvm.functions.Function1;

public final class SelectGivingActionFunction<R> implements Function1<Object, R> {
    // Selects which callback is called; the captured object depends on it.
    public final int which;
    public final Object target;

    public SelectGivingActionFunction(Object obj, int which) {
        this.which = which;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    @SuppressWarnings("unchecked")
    public final R invoke(Object obj) {
        switch (this.which) {
            case 0:
                // The cast to R is unchecked, so a wrong R fails only where the caller uses the
                // result, not here.
                return (R) SelectGivingActionController.onRemotePdfLoaded((SelectGivingActionController) this.target, (RemotePdf) obj);
            default:
                return (R) GivingActionKt.formatCharityName((Resources) this.target, (Charity) obj);
        }
    }
}
