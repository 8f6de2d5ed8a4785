package app.quanonex.church.post.rows

import android.view.View

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The row at the end of a feed while older posts are being loaded; it binds no data.
 */
class PostLoadingRowViewHolder(itemView: View) : BetterViewHolder(itemView)
