/*
 * Defers a list update on UserDetailRecyclerViews until invoke runs. The captured list is applied
 * through replaceProfileItems for kind 0, or through replaceGroups for any other kind.
 */
package app.quanonex.church.user.detail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserDetailRecyclerViewsSupplier implements Function0<Unit>
{
    public final int kind;
    public final UserDetailRecyclerViews recyclerViews;
    /**
     * Raw List, passed through as is. The element type each replace method needs depends on the
     * kind and is not checked here.
     */
    public final List items;

    public UserDetailRecyclerViewsSupplier(UserDetailRecyclerViews userDetailRecyclerViews, List list, int kind) {
        this.kind = kind;
        this.recyclerViews = userDetailRecyclerViews;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        // The same list object is used on every call, so a change made to it after construction
        // shows up on the next invoke.
        switch (this.kind) {
            case 0:
                UserDetailRecyclerViews.replaceProfileItems(this.recyclerViews, this.items);
                return Unit.INSTANCE;
            default:
                UserDetailRecyclerViews.replaceGroups(this.recyclerViews, this.items);
                return Unit.INSTANCE;
        }
    }
}
