/*
 * Bridges a row-click function to one of two recycler view implementations, passing on the holder,
 * the recycler view and the clicked item view.
 */
package app.quanonex.church.common.ui.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BetterViewHolderAdapterCallback implements Function1<View, Unit> {
    private final int type;
    private final BetterViewHolder holder;
    /**
     * Stored as a plain RecyclerView but cast to EasyRecyclerView or BetterRecyclerView in invoke,
     * so the caller must pair the type with the matching subclass or a ClassCastException follows.
     */
    private final RecyclerView recyclerView;

    public BetterViewHolderAdapterCallback(BetterViewHolder betterViewHolder, RecyclerView recyclerView, int type) {
        this.type = type;
        this.holder = betterViewHolder;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Unit invoke(View itemView) {
        // Here 0 matches its case label and falls out of the switch to the BetterRecyclerView
        // path; any other type, such as 1, takes default and goes through the EasyRecyclerView
        // adapter.
        switch (this.type) {
            default: {
                EasyRecyclerView.Adapter.handleRowClick(this.holder, (EasyRecyclerView)this.recyclerView, itemView);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        BetterRecyclerView.handleRowClick(this.holder, (BetterRecyclerView)this.recyclerView, itemView);
        return Unit.INSTANCE;
    }
}
