/*
 * Click listener for an ImageOrVideoButton that dispatches either to its image-tap handler or to
 * its delete handler, based on a type fixed at construction.
 */
package app.quanonex.church.common.ui.media;

import android.view.View;

public final class ImageOrVideoButtonClickListener implements View.OnClickListener {
    private final int type;
    private final ImageOrVideoButton button;

    public ImageOrVideoButtonClickListener(ImageOrVideoButton imageOrVideoButton, int type) {
        this.type = type;
        this.button = imageOrVideoButton;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 reaches the image handler below; 1 or any other nonzero value runs the
        // delete handler.
        switch (this.type != 0 ? 0 : -1) {
            default: {
                ImageOrVideoButton.handleDeleteClick(this.button, view);
                return;
            }
            case -1: 
        }
        ImageOrVideoButton.handleImageClick(this.button, view);
    }
}
