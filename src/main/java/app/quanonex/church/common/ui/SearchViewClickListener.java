/*
 * Click listener for SearchView that routes to closeSearch for type 0 and to clearSearchText for
 * any other type, passing the clicked view along.
 */
package app.quanonex.church.common.ui;

import android.view.View;

public final class SearchViewClickListener implements View.OnClickListener
{
	public final int type;
	public final SearchView target;

	public SearchViewClickListener(SearchView searchView, int n)
	{
		this.type = n;
		this.target = searchView;
	}

	@Override
	public final void onClick(View view)
	{
		switch(this.type)
		{
			case 0:
				SearchView.closeSearch(this.target, view);
				return;
			default:
				SearchView.clearSearchText(this.target, view);
		}
	}
}
