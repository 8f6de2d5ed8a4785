/*
 * Turns taps on media items inside an ImageAndVideoView into either a click notification or a
 * delete notification, chosen by the type set when the callback is built, and returns Unit as
 * Kotlin function types require.
 */
package app.quanonex.church.common.ui.media;

import app.quanonex.church.model.ImageOrVideo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageAndVideoViewMediaCallback implements Function1<ImageOrVideo, Unit> {
    private final int type;
    private final ImageAndVideoView view;

    public ImageAndVideoViewMediaCallback(ImageAndVideoView imageAndVideoView, int type) {
        this.type = type;
        this.view = imageAndVideoView;
    }

    @Override
    public final Unit invoke(ImageOrVideo imageOrVideo) {
        // Type 0 yields -1 and drops past the switch to the plain click notification; any nonzero
        // type takes default and reports a delete click.
        switch (this.type != 0 ? 0 : -1) {
            default: {
                ImageAndVideoView.notifyDeleteImageOrVideoClicked(this.view, imageOrVideo);
                return Unit.INSTANCE;
            }
            case -1: 
        }
        ImageAndVideoView.notifyImageOrVideoClicked(this.view, imageOrVideo);
        return Unit.INSTANCE;
    }
}
