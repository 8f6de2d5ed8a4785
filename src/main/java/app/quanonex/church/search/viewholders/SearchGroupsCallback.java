/*
 * Defers a groups-list replacement on a search view holder until it is invoked. The index chosen
 * at construction picks between the my-groups and discover-groups replacement, and both are fed
 * the same captured list.
 */
package app.quanonex.church.search.viewholders;

import java.util.List;

import app.quanonex.church.search.models.SearchGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchGroupsCallback implements Function0<Unit> {
    public final int caseIndex;
    public final SearchGroupsViewHolder holder;
    public final List<SearchGroup> groups;

    public SearchGroupsCallback(SearchGroupsViewHolder holder, List<SearchGroup> groups, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
        this.groups = groups;
    }

    @Override
    public final Unit invoke() {
        // Index 0 selects my-groups; every other value, negative ones included, falls to
        // discover-groups.
        switch (this.caseIndex) {
            case 0:
                SearchGroupsViewHolder.replaceGroupsFromMyGroups(this.holder, this.groups);
                return Unit.INSTANCE;
            default:
                SearchGroupsViewHolder.replaceGroupsFromDiscoverGroups(this.holder, this.groups);
                return Unit.INSTANCE;
        }
    }
}
