/*
 * Marker type that is a Reactive Streams Subscriber and adds nothing.
 */
package app.reactive;

import org.reactivestreams.Subscriber;

public interface Subscription extends Subscriber {}
