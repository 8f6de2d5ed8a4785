package app.quanonex.church.main.mychurch;

import kotlin.jvm.functions.Function0;

/** No-argument callback into the view, chosen by index. */
public final class MyChurchViewSupplier implements Function0 {
    public final int index;
    public final MyChurchViewImpl view;

    public MyChurchViewSupplier(MyChurchViewImpl myChurchViewImpl, int i) {
        this.index = i;
        this.view = myChurchViewImpl;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 7 are fixed, and every other value runs the main-tab-reselected handler.
        // Callers hold only the integer, so renumbering a case silently changes which callback
        // they get.
        switch (this.index) {
            case 0:
                return MyChurchViewImpl.callDiscoverButtonClicked$lambda$18(this.view);
            case 1:
                return MyChurchViewImpl.callCreateGroupButtonClicked$lambda$19(this.view);
            case 2:
                return MyChurchViewImpl.createHideToolbarSubtitleHandler$lambda$26(this.view);
            case 3:
                return MyChurchViewImpl.callUpdateElevation$lambda$27(this.view);
            case 4:
                return MyChurchViewImpl.callHideToolbarSubtitle$lambda$28(this.view);
            case 5:
                return MyChurchViewImpl.callPageScrollStateChanged$lambda$31(this.view);
            case 6:
                return MyChurchViewImpl.callNotifyUnreadPostsUpdated$lambda$32(this.view);
            case 7:
                return MyChurchViewImpl.callNotifyPostCreating$lambda$35(this.view);
            default:
                return MyChurchViewImpl.callMainTabReselected$lambda$42(this.view);
        }
    }
}
