package app.quanonex.church.main;

import u3.i;

/**
 * Keeps a reference to the main view for this callback.
 */
public final class MainViewCallback implements i {
    public final MainViewImpl view;

    public MainViewCallback(MainViewImpl mainViewImpl) {
        this.view = mainViewImpl;
    }
}
