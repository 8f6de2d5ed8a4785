/*
 * Adapts a two-argument callback to MyChurchViewImpl. Index 0 treats the pair as a post and its
 * shared event for the attendees button; any other index treats it as a key string and a
 * Parcelable for saving instance state.
 */
package app.quanonex.church.main.mychurch;

import android.os.Parcelable;

import app.quanonex.church.post.Post;
import app.quanonex.church.post.SharedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Two-argument callback into the view, chosen by index. */
public final class MyChurchPairFunction implements Function2<Object, Object, Unit> {
    public final int index;
    public final MyChurchViewImpl view;

    public MyChurchPairFunction(MyChurchViewImpl myChurchViewImpl, int index) {
        this.index = index;
        this.view = myChurchViewImpl;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2) {
        // Both arguments are cast per case, so a caller must pass them in the order the chosen
        // handler expects.
        switch (this.index) {
            case 0:
                MyChurchViewImpl.onAttendeesButtonClicked(this.view, (Post) obj, (SharedEvent) obj2);
                return Unit.INSTANCE;
            default:
                MyChurchViewImpl.saveInstanceState(this.view, (String) obj, (Parcelable) obj2);
                return Unit.INSTANCE;
        }
    }
}
