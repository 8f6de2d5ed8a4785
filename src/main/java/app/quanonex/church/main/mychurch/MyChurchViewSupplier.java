/*
 * Runs one of nine no-argument actions on MyChurchViewImpl when invoked, chosen by the index given
 * at construction. The type parameter exists because one case returns a value: index 2 yields the
 * handler built by createHideToolbarSubtitleHandler, while all other cases run for their effect
 * and return Unit.
 */
package app.quanonex.church.main.mychurch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** No-argument callback into the view, chosen by index. */
public final class MyChurchViewSupplier <T> implements Function0<T> {
    public final int index;
    public final MyChurchViewImpl view;

    public MyChurchViewSupplier(MyChurchViewImpl myChurchViewImpl, int index) {
        this.index = index;
        this.view = myChurchViewImpl;
    }

    /**
     * The casts to T are unchecked. A caller that types T as something other than Unit for an
     * effect-only case, or other than the handler's type for index 2, gets a ClassCastException
     * only where it uses the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        switch (this.index) {
            case 0:
                MyChurchViewImpl.onDiscoverTabSelected(this.view);
                return (T) Unit.INSTANCE;
            case 1:
                MyChurchViewImpl.onCreateTabSelected(this.view);
                return (T) Unit.INSTANCE;
            case 2:
                return (T) MyChurchViewImpl.createHideToolbarSubtitleHandler(this.view);
            case 3:
                MyChurchViewImpl.updateElevationOnUiThread(this.view);
                return (T) Unit.INSTANCE;
            case 4:
                MyChurchViewImpl.hideToolbarSubtitleIfNeeded(this.view);
                return (T) Unit.INSTANCE;
            case 5:
                MyChurchViewImpl.onPageScrollSettled(this.view);
                return (T) Unit.INSTANCE;
            case 6:
                MyChurchViewImpl.onUnreadPostsUpdated(this.view);
                return (T) Unit.INSTANCE;
            case 7:
                MyChurchViewImpl.onPostCreating(this.view);
                return (T) Unit.INSTANCE;
            default:
                MyChurchViewImpl.handleMainTabReselected(this.view);
                return (T) Unit.INSTANCE;
        }
    }
}
