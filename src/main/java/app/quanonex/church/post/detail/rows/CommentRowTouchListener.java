/*
 * Feeds touches on a comment row's message (selector 0) or content (any other value) to a static
 * handler on the holder, together with the gesture detector captured at construction.
 */
package app.quanonex.church.post.detail.rows;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class CommentRowTouchListener implements View.OnTouchListener {
    public final int selector;
    public final GestureDetector detector;

    public CommentRowTouchListener(GestureDetector gestureDetector, int selector) {
        this.selector = selector;
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether the touch was consumed; false leaves the
        // event to the view's own handling.
        switch (selector) {
            case 0:
                return CommentRowViewHolder.onMessageTouched(detector, view, motionEvent);
            default:
                return CommentRowViewHolder.onContentTouched(detector, view, motionEvent);
        }
    }
}
