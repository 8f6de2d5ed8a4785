package app.quanonex.church.user.detail;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Defers a list replacement: kind 0 replaces profile items and any other kind the groups. The list
 * reference is kept, so changes to it before invoke are seen.
 */
public final class UserDetailRecyclerViewsSupplier implements Function0
{
    public final int kind;
    public final UserDetailRecyclerViews recyclerViews;
    public final List items;

    public UserDetailRecyclerViewsSupplier(UserDetailRecyclerViews userDetailRecyclerViews, List list, int i) {
        this.kind = i;
        this.recyclerViews = userDetailRecyclerViews;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UserDetailRecyclerViews.replaceProfileItems(this.recyclerViews, this.items);
            default:
                return UserDetailRecyclerViews.replaceGroups(this.recyclerViews, this.items);
        }
    }
}
