/*
 * Serves two post repository updates. Selector 0 takes an index and places the captured post at
 * it, returning Unit. Any other selector takes a post, applies the captured event to it and
 * returns the handler's result.
 */
package app.quanonex.church.repository;

import app.quanonex.church.model.Event;
import app.quanonex.church.post.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventPostCallback implements Function1 {
    public final int selector;
    /**
     * A PostRepository for selector 0 and an Event for every other selector; each branch casts it
     * accordingly.
     */
    public final Object owner;
    public final Object payload;

    public EventPostCallback(int selector, Object owner, Object payload) {
        this.selector = selector;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                {
                    // Unboxing the argument throws on null or a non-Integer before the repository
                    // is touched.
                    int index = (Integer) obj;
                    CreateOrEditPostRequestKt.addOrUpdatePostWithIndex((PostRepository) owner, (Post) this.payload, index);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Event event = (Event) this.payload;
                    Post post = (Post) obj;
                    return PostRepository.applyEventUpdateToPost((Event) owner, event, post);
                }
        }
    }
}
