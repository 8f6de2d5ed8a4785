package app.quanonex.church.notifications.center.rows

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The row at the end of the list while the next page loads; it binds no data.
 */
class NotificationLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView)
