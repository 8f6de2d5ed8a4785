package app.quanonex.church.discover.viewholders;

import app.quanonex.church.discover.DiscoverGroupViewModel;

import kotlin.jvm.functions.Function0;

// Calls the FeaturedGroupsRowViewHolder function selected by caseId.
public final class FeaturedGroupsRowSupplier implements Function0 {
    public final int caseId;
    public final DiscoverGroupViewModel viewModel;
    public final FeaturedGroupsRowViewHolder holder;

    public FeaturedGroupsRowSupplier(FeaturedGroupsRowViewHolder featuredGroupsRowViewHolder, DiscoverGroupViewModel discoverGroupViewModel, int i) {
        this.caseId = i;
        this.holder = featuredGroupsRowViewHolder;
        this.viewModel = discoverGroupViewModel;
    }

    @Override
    public final Object invoke() {
        // Only caseId 0 calls d; every other value, not just 1, calls c. Both get the same holder
        // and view model fixed at construction.
        switch (this.caseId) {
            case 0:
                return FeaturedGroupsRowViewHolder.d(this.holder, this.viewModel);
            default:
                return FeaturedGroupsRowViewHolder.c(this.holder, this.viewModel);
        }
    }
}
