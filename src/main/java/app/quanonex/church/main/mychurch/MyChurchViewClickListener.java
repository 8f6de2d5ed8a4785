/*
 * Routes clicks on the my-church screen to nine handlers on MyChurchViewImpl, each receiving the
 * captured view implementation and the clicked Android view. The constructor's index picks the
 * handler for the listener's lifetime, so each button gets its own instance with its own index.
 */
package app.quanonex.church.main.mychurch;

import android.view.View;

/** Click listener that forwards to one of the view's click handlers, chosen by index. */
public final class MyChurchViewClickListener implements View.OnClickListener {
    public final int index;
    public final MyChurchViewImpl view;

    public MyChurchViewClickListener(MyChurchViewImpl myChurchViewImpl, int index) {
        this.index = index;
        this.view = myChurchViewImpl;
    }

    /**
     * The parameter view is the clicked widget and hides the field of the same name, so the
     * MyChurchViewImpl field is reached only as this.view.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MyChurchViewImpl.onGroupTitleClicked(this.view, view);
                return;
            case 1:
                MyChurchViewImpl.onCreatePostClicked(this.view, view);
                return;
            case 2:
                MyChurchViewImpl.onCreatePostWithPdfClicked(this.view, view);
                return;
            case 3:
                MyChurchViewImpl.onCreatePostWithMediaClicked(this.view, view);
                return;
            case 4:
                MyChurchViewImpl.onCreateGroupClicked(this.view, view);
                return;
            case 5:
                MyChurchViewImpl.onNotificationCenterClicked(this.view, view);
                return;
            case 6:
                MyChurchViewImpl.onSearchClicked(this.view, view);
                return;
            case 7:
                MyChurchViewImpl.onUserProfileClicked(this.view, view);
                return;
            // Index 8, and every other value outside 0 to 7, opens the sticky group handler.
            default:
                MyChurchViewImpl.onStickyMyChurchGroupClicked(this.view, view);
                return;
        }
    }
}
