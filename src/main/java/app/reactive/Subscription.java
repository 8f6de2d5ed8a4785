package app.reactive;

import streams.Subscriber;

/**
 * Adds nothing to Subscriber. It is the type that BaseSubscriber subscribes.
 */
public interface Subscription extends Subscriber {}
