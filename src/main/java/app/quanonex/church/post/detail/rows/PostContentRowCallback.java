package app.quanonex.church.post.detail.rows;

import app.quanonex.church.post.SharedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for the attendees button of a shared event shown in post content. Selector 0 is the
 * post's own event; other values are the event of the shared post.
 */
public final class PostContentRowCallback implements Function1<SharedEvent, Unit> {
    public final int selector;
    public final PostContentRowViewHolder holder;

    public PostContentRowCallback(PostContentRowViewHolder postContentRowViewHolder, int selector) {
        this.selector = selector;
        this.holder = postContentRowViewHolder;
    }

    @Override
    public final Unit invoke(SharedEvent obj) {
        switch (selector) {
            case 0:
                PostContentRowViewHolder.onSharedEventAttendeesClicked(holder, obj);
                return Unit.INSTANCE;
            default:
                PostContentRowViewHolder.onSharedPostEventAttendeesClicked(holder, obj);
                return Unit.INSTANCE;
        }
    }
}
