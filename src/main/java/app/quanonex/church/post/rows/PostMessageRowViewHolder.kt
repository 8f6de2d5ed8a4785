package app.quanonex.church.post.rows

import android.view.View

/**
 * Row for a post with only a message: creator, message, toolbar and concept state, all handled by
 * the base row.
 */
class PostMessageRowViewHolder(itemView: View) : PostBaseRowViewHolder(itemView)
