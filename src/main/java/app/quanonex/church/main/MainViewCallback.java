/*
 * Adapts the navigation bar's item-selected event to MainViewImpl and returns its boolean
 * unchanged. Under the Material listener contract, true shows the item as selected.
 */
package app.quanonex.church.main;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public final class MainViewCallback implements NavigationBarView.OnItemSelectedListener {
    public final MainViewImpl view;

    public MainViewCallback(MainViewImpl mainViewImpl) {
        this.view = mainViewImpl;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return MainViewImpl.onNavigationItemSelected(this.view, item);
    }
}
