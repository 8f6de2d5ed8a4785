package app.quanonex.church.discover.viewholders;

import app.quanonex.church.discover.DiscoverGroupViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Calls the FeaturedGroupsRowViewHolder function selected by caseId.
public final class FeaturedGroupsRowSupplier implements Function0<Unit> {
    public final int caseId;
    public final DiscoverGroupViewModel viewModel;
    public final FeaturedGroupsRowViewHolder holder;

    public FeaturedGroupsRowSupplier(FeaturedGroupsRowViewHolder featuredGroupsRowViewHolder, DiscoverGroupViewModel discoverGroupViewModel, int caseId) {
        this.caseId = caseId;
        this.holder = featuredGroupsRowViewHolder;
        this.viewModel = discoverGroupViewModel;
    }

    @Override
    public final Unit invoke() {
        // Only caseId 0 takes the full-bind path; every other value, not just 1, takes the
        // payload-bind path. Both get the same holder and view model fixed at construction.
        switch (this.caseId) {
            case 0:
                FeaturedGroupsRowViewHolder.notifyAccessButtonClicked(this.holder, this.viewModel);
                return Unit.INSTANCE;
            default:
                FeaturedGroupsRowViewHolder.notifyChangedAccessButtonClicked(this.holder, this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
