package app.quanonex.church.search.viewholders;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Picks one of two group-replacement actions by caseIndex. 0 uses my groups and any other value
 * uses discover groups, so a new case must go above default.
 */
public final class SearchGroupsCallback implements Function0 {
    public final int caseIndex;
    public final SearchGroupsViewHolder holder;
    public final List groups;

    public SearchGroupsCallback(SearchGroupsViewHolder holder, List groups, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = holder;
        this.groups = groups;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return SearchGroupsViewHolder.replaceGroupsFromMyGroups(this.holder, this.groups);
            default:
                return SearchGroupsViewHolder.replaceGroupsFromDiscoverGroups(this.holder, this.groups);
        }
    }
}
