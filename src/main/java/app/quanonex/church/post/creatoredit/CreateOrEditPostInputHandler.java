package app.quanonex.church.post.creatoredit;

import android.view.View;

import app.quanonex.church.model.ImageOrVideo;

import kotlin.jvm.functions.Function1;

public final class CreateOrEditPostInputHandler implements Function1 {
    public final CreateOrEditPostActivity activity;
    public final int mode;

    public CreateOrEditPostInputHandler(CreateOrEditPostActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects a View, and other modes expect an ImageOrVideo. An argument of
                // the wrong type throws ClassCastException.
                return CreateOrEditPostActivity.applyStatusBarHeight(this.activity, (View) obj);
            default:
                return CreateOrEditPostActivity.onShowMoreMediaButtonClickedAction(this.activity, (ImageOrVideo) obj);
        }
    }
}
