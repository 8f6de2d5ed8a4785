package app.quanonex.church.group.edit;

import b7.x_2;

import kotlin.jvm.functions.Function1;

/**
 * The host field holds either the activity or the controller, so each selector needs the host type
 * its branch casts to.
 */
public final class CreateOrEditGroupFunction1 implements Function1 {
    // Picks which callback this instance forwards to; the host is cast to the matching type.
    public final int selector;
    public final x_2 host;

    public CreateOrEditGroupFunction1(x_2 host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: {
                return CreateOrEditGroupActivity.onNameTextChanged((CreateOrEditGroupActivity)this.host, (String)object);
            }
            case 1: {
                return CreateOrEditGroupActivity.onDescriptionTextChanged((CreateOrEditGroupActivity)this.host, (String)object);
            }
        }
        // Any selector other than 0 or 1 treats the host as the controller and the argument as an
        // Exception.
        return CreateOrEditGroupController$updateGroupAndNavigateBack$1.onUpdateFailed((CreateOrEditGroupController)this.host, (Exception)object);
    }
}
