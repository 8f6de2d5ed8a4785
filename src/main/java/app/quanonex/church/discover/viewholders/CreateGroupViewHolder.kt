package app.quanonex.church.discover.viewholders

import android.view.View
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The create group card at the start of the discover groups grid. It needs no data; a tap is
 * handled as a row selection by the grid.
 */
class CreateGroupViewHolder(itemView: View) : BetterViewHolder(itemView) {
    override var hasDivider = false
}
