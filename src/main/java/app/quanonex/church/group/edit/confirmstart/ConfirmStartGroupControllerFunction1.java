/*
 * Acts as an error callback for ConfirmStartGroupController. It forwards the received Exception to
 * a loading-reset handler for either the create path or the update path.
 */
package app.quanonex.church.group.edit.confirmstart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfirmStartGroupControllerFunction1 implements Function1<Exception, Unit> {
    // Picks which error handler this instance forwards to.
    public final int selector;
    public final ConfirmStartGroupController controller;

    public ConfirmStartGroupControllerFunction1(ConfirmStartGroupController confirmStartGroupController, int selector) {
        this.selector = selector;
        this.controller = confirmStartGroupController;
    }

    @Override
    public final Unit invoke(Exception exception) {
        // Selector 0 means the create path. Every other value continues past the switch to the
        // update-error handler. Both paths return Unit.
        switch (selector) {
            case 0: {
                ConfirmStartGroupController.resetLoadingOnCreateError(controller, exception);
                return Unit.INSTANCE;
            }
        }
        ConfirmStartGroupController.resetLoadingOnUpdateError(controller, exception);
        return Unit.INSTANCE;
    }
}
