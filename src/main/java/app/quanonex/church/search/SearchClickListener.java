/*
 * Sends a click on the search screen to the clear-button handler (selector 0) or to the
 * create-group card handler (any other value), passing the captured activity and the clicked view.
 */
package app.quanonex.church.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final int selector;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity searchActivity, int selector) {
        this.selector = selector;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                SearchActivity.onClearButtonClicked(activity, view);
                return;
            // Negative values and any value above 0 also reach the create-group handler.
            default:
                SearchActivity.onCreateGroupCardClicked(activity, view);
                return;
        }
    }
}
