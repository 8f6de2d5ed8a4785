package app.quanonex.church.events

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The row that shows events are being loaded; it binds no data.
 */
class EventLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView)
