/*
 * A single-argument callback whose host type depends on the selector. For 0 it resolves a
 * RemotePdf through MainController and returns that result. Otherwise it applies an app status and
 * returns Unit.
 */
package app.quanonex.church.main;

import app.quanonex.church.model.RemotePdf;
import app.quanonex.church.repository.AppInfoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainFunction1 implements Function1 {
    // Picks which callback this instance forwards to; the host is cast to the matching type.
    public final int selector;
    /**
     * Must be a MainController for selector 0 and an AppInfoRepository.AppStatus otherwise. The
     * wrong type throws ClassCastException.
     */
    public final Object host;

    public MainFunction1(Object object, int selector) {
        this.selector = selector;
        this.host = object;
    }

    @Override
    public final Object invoke(Object object) {
        int currentSelector = selector;
        Object argument = object;
        switch (currentSelector) {
            case 0: return MainController.resolvePdfUri((MainController)host, (RemotePdf)argument);
            default:
                // Here the host supplies the status, and the argument is passed through without a
                // cast.
                MainController.applyAppStatusToController((AppInfoRepository.AppStatus)host, argument);
                return Unit.INSTANCE;
        }
    }
}
