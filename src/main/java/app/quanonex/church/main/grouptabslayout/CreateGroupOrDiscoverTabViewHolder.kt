/*
 * Binds one of the two fixed tabs that follow the group tabs, picking the icon and the label from
 * the TabType.
 */
package app.quanonex.church.main.grouptabslayout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder

/**
 * The discover tab and the create group tab after the groups.
 */
class CreateGroupOrDiscoverTabViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Both views are looked up once, at construction, so each rebind only sets resources.
     */
    private val imageView: ImageView = itemView.findViewById(R.id.image_view)
    private val textView: TextView = itemView.findViewById(R.id.text_view)

    fun updateWith(type: TabType) {
        when (type) {
            TabType.DISCOVER -> {
                imageView.setImageResource(R.drawable.ic_discover_groups)
                textView.setText(R.string.discover)
            }
            else -> {
                imageView.setImageResource(R.drawable.ic_group)
                textView.setText(R.string.create_group)
            }
        }
    }
}
