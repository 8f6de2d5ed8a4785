/*
 * Routes a click on the information screen to one of seven handlers on the captured view, chosen
 * by the index fixed at construction. The clicked View is passed along, so each handler receives
 * both the screen and the widget.
 */
package app.quanonex.church.settings.information;

import android.view.View;

public final class InformationClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final InformationViewImpl view;

    public InformationClickListener(InformationViewImpl view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 5 map to tell-others, learn-more, tell-us, Instagram, Twitter and Facebook;
        // any other value reaches the LinkedIn handler.
        switch (this.caseIndex) {
            case 0:
                InformationViewImpl.onTellOthersButtonClick(this.view, view);
                return;
            case 1:
                InformationViewImpl.onLearnMoreButtonClick(this.view, view);
                return;
            case 2:
                InformationViewImpl.onTellUsButtonClick(this.view, view);
                return;
            case 3:
                InformationViewImpl.onInstagramButtonClick(this.view, view);
                return;
            case 4:
                InformationViewImpl.onTwitterButtonClick(this.view, view);
                return;
            case 5:
                InformationViewImpl.onFacebookButtonClick(this.view, view);
                return;
            default:
                InformationViewImpl.onLinkedInButtonClick(this.view, view);
                return;
        }
    }
}
