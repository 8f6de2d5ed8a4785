/*
 * ArrayAdapter that shows each SimpleListItem as its icon and name, inflating item_simple_list
 * itself.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.quanonex.church.R

/**
 * The resource id -1 is never used because getView is overridden and inflates its own layout.
 */
class SimpleListAdapter(context: Context, items: List<SimpleListItem>) : ArrayAdapter<SimpleListItem>(
    context, -1, items
) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        // A recycled row is reused as is; icon, description and text are all rewritten below, so
        // nothing from its old item remains.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_simple_list, parent, false)

        val icon = view.findViewById<ImageView>(R.id.icon)
        val text = view.findViewById<TextView>(R.id.text)

        icon.apply {
            setImageDrawable(item.icon)
            contentDescription = item.name
        }
        text.text = item.name

        return view
    }

}
