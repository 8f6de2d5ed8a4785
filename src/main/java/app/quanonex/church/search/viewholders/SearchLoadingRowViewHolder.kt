package app.quanonex.church.search.viewholders

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The row that shows the next page of results is being loaded; it binds no data.
 */
class SearchLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    override var hasDivider = false
}
