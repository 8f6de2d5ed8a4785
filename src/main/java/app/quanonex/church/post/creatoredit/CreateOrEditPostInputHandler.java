/*
 * Handles two single-argument callbacks of the post editor. Mode 0 receives a View and applies the
 * status bar height to it, and any other mode receives an ImageOrVideo when the show-more-media
 * button is used.
 */
package app.quanonex.church.post.creatoredit;

import android.view.View;

import app.quanonex.church.model.ImageOrVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CreateOrEditPostInputHandler implements Function1<Object, Unit> {
    public final CreateOrEditPostActivity activity;
    public final int mode;

    public CreateOrEditPostInputHandler(CreateOrEditPostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The argument is cast according to the mode, so passing an ImageOrVideo with mode 0, or a
        // View with any other mode, throws ClassCastException.
        switch (this.mode) {
            case 0:
                CreateOrEditPostActivity.applyStatusBarHeight(this.activity, (View) obj);
                return Unit.INSTANCE;
            default:
                CreateOrEditPostActivity.onShowMoreMediaButtonClickedAction(this.activity, (ImageOrVideo) obj);
                return Unit.INSTANCE;
        }
    }
}
