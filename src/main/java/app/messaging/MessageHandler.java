/*
 * Dispatch calls back into the message, passing this handler along.
 */
package app.messaging;

import handlers.BaseHandler;

import com.google.firebase.messaging.t;

public final class MessageHandler extends BaseHandler {
    @Override
    public final void dispatch(t message) {
        message.I(this);
    }
}
