/*
 * Forwards a click to LinkPreviewView, which opens the preview for selector 0 and deletes it for
 * any other selector.
 */
package app.quanonex.church.linkpreview;

import android.view.View;

public final class LinkPreviewClickListener implements View.OnClickListener {
    // Picks which view click handler this instance forwards to.
    public final int selector;
    public final LinkPreviewView view;

    public LinkPreviewClickListener(LinkPreviewView linkPreviewView, int selector) {
        this.selector = selector;
        this.view = linkPreviewView;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            // The field this.view is the LinkPreviewView target, while the parameter view is the
            // clicked widget. The parameter shadows the field here, so the this prefix is
            // required.
            case 0:  LinkPreviewView.onPreviewClicked(this.view, view); break;
            default: LinkPreviewView.onDeleteClicked(this.view, view); 
        }
    }
}
