package app.quanonex.church.post.detail.rows;

import app.quanonex.church.post.SharedEvent;

import kotlin.jvm.functions.Function1;

/**
 * Callback for a shared event shown in post content. Selector 0 handles a click on the event;
 * other values handle the attend action.
 */
public final class PostContentRowCallback implements Function1 {
    public final int selector;
    public final PostContentRowViewHolder holder;

    public PostContentRowCallback(PostContentRowViewHolder postContentRowViewHolder, int selector) {
        this.selector = selector;
        this.holder = postContentRowViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                return PostContentRowViewHolder.onSharedEventClicked(holder, (SharedEvent) obj);
            default:
                return PostContentRowViewHolder.onSharedEventAttendClicked(holder, (SharedEvent) obj);
        }
    }
}
