/*
 * Flattens sections into adapter positions: each section takes one header position followed by its
 * rows, and indexPathForPosition turns a position back into a section and row, with HEADER_ROW for
 * the header. The nested Adapter reads counts from this view, and view types, stable ids, titles
 * and view holders from dataSource. It hands row binding, recycling and taps to delegate. Nothing
 * is cached: counts are asked of dataSource on every call, so notifyDataSetChanged is needed after
 * the data changes. Headers use built-in views and are never bound by the delegate.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.quanonex.church.R
import com.google.android.material.textview.MaterialTextView

/**
 * A RecyclerView of sections. Each section starts with a header row: its title, or an empty view
 * when the section has no title. Rows are filled through dataSource and delegate, which get the
 * IndexPath (section, row) of each row, so callers never set an adapter themselves.
 */
open class EasyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRecyclerView(context, attrs, defStyleAttr) {

    /**
     * viewTypeForRow doubles as a layout resource id, since the adapter inflates it directly.
     */
    interface DataSource {
        fun numberOfSections(recyclerView: EasyRecyclerView): Int = 1
        fun numberOfRowsInSection(recyclerView: EasyRecyclerView, section: Int): Int
        /**
         * The returned value is inflated as a layout resource, so it must be a layout id, which
         * also keeps it clear of the negative header view types.
         */
        fun viewTypeForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Int
        fun viewHolderForItemView(recyclerView: EasyRecyclerView, itemView: View, viewType: Int): BetterViewHolder
        fun stableIdForRow(recyclerView: EasyRecyclerView, indexPath: IndexPath): Long = RecyclerView.NO_ID
        fun stableIdForSectionHeader(recyclerView: EasyRecyclerView, section: Int): Long = RecyclerView.NO_ID
        /**
         * A null title still takes a header position, but the header is an empty view.
         */
        fun titleForHeaderInSection(section: Int): String? = null
    }

    interface Delegate {
        fun prepareViewHolderForDisplay(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {}
        /**
         * Also called for recycled header holders, since onViewRecycled does not check the row.
         */
        fun prepareViewHolderForReuse(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder) {}
        fun onRowSelected(recyclerView: EasyRecyclerView, viewHolder: BetterViewHolder, indexPath: IndexPath) {}
    }

    /**
     * Without a dataSource every count is 0, so the list is empty.
     */
    var dataSource: DataSource? = null

    var delegate: Delegate? = null

    init {
        initialise(attrs, Adapter(this))
    }

    val numberOfSections: Int
        get() = dataSource?.numberOfSections(this) ?: 0

    fun numberOfRowsInSection(section: Int): Int = dataSource?.numberOfRowsInSection(this, section) ?: 0

    fun isSectionHeader(position: Int): Boolean = indexPathForPosition(position)?.row == HEADER_ROW

    /**
     * The section and row at an adapter position; the header of a section has row HEADER_ROW.
     * Null for a position past the end.
     */
    fun indexPathForPosition(position: Int): IndexPath? {
        // Example with sections of 2 rows and 0 rows: position 2 falls in section 0 (count 3) as
        // row 2 - 0 - 1 = 1. Position 3 is the header of section 1, row -1. Position 4 passes both
        // sections and returns null. Each call walks the sections from the start.
        var start = 0
        for (section in 0 until numberOfSections) {
            // One position for the header, then the rows.
            val count = 1 + numberOfRowsInSection(section)
            if (position < start + count) return IndexPath(section, position - start - 1)
            start += count
        }
        return null
    }

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    class Adapter(private val recyclerView: EasyRecyclerView) : RecyclerView.Adapter<BetterViewHolder>() {

        /**
         * Must agree with indexPathForPosition: one header plus the rows for each section,
         * untitled sections included.
         */
        override fun getItemCount(): Int =
            (0 until recyclerView.numberOfSections).sumOf { 1 + recyclerView.numberOfRowsInSection(it) }

        override fun getItemId(position: Int): Long {
            val indexPath = recyclerView.indexPathForPosition(position) ?: return RecyclerView.NO_ID
            val dataSource = recyclerView.dataSource ?: return RecyclerView.NO_ID
            return if (indexPath.row == HEADER_ROW) {
                dataSource.stableIdForSectionHeader(recyclerView, indexPath.section)
            } else {
                dataSource.stableIdForRow(recyclerView, indexPath)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // 0 for a position past the end, or when there is no dataSource.
            val indexPath = recyclerView.indexPathForPosition(position) ?: return 0
            return when {
                indexPath.row != HEADER_ROW -> recyclerView.dataSource?.viewTypeForRow(recyclerView, indexPath) ?: 0
                // The title is checked on each call, so a section that gains or loses a title
                // changes its header's view type.
                recyclerView.dataSource?.titleForHeaderInSection(indexPath.section) == null -> EMPTY_HEADER_VIEW_TYPE
                else -> HEADER_VIEW_TYPE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder {
            val context = parent.context
            if (viewType == HEADER_VIEW_TYPE || viewType == EMPTY_HEADER_VIEW_TYPE) {
                // Converts the 16 dp and 8 dp paddings to pixels.
                val density = context.resources.displayMetrics.density
                val header = if (viewType == HEADER_VIEW_TYPE) {
                    MaterialTextView(context).apply {
                        setPadding((16 * density).toInt(), (16 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
                        setTypeface(typeface, Typeface.BOLD)
                    }
                } else {
                    View(context).apply { id = R.id.easyEmptyView }
                }
                // Headers span every column of a grid.
                header.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { isFullSpan = true }
                return BetterViewHolder(header)
            }
            // The view type is the layout id. attachToRoot is false because RecyclerView adds the
            // view itself.
            val view = LayoutInflater.from(context).inflate(viewType, parent, false)
            return (recyclerView.dataSource?.viewHolderForItemView(recyclerView, view, viewType) ?: BetterViewHolder(view)).apply {
                // Only row holders get a click listener; the header holders returned above get
                // none.
                setOnClickListener(BetterViewHolderAdapterCallback(this, recyclerView, 1))
            }
        }

        override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
            val indexPath = recyclerView.indexPathForPosition(position) ?: return
            // Headers are bound here, not through the delegate. An empty header is a plain View,
            // so the cast gives null and no text is set.
            if (indexPath.row == HEADER_ROW) {
                (holder.itemView as? MaterialTextView)?.text =
                    recyclerView.dataSource?.titleForHeaderInSection(indexPath.section)
                return
            }
            // The delegate fills the holder before the holder's own prepareForDisplay runs.
            recyclerView.delegate?.prepareViewHolderForDisplay(recyclerView, holder, indexPath)
            holder.prepareForDisplay()
        }

        override fun onViewRecycled(holder: BetterViewHolder) {
            recyclerView.delegate?.prepareViewHolderForReuse(recyclerView, holder)
            holder.prepareForReuse()
        }

        companion object {
            /**
             * Taps on a holder whose row was removed or is not yet bound, and taps on headers, are
             * ignored.
             */
            @JvmStatic
            fun handleRowClick(holder: BetterViewHolder, recyclerView: EasyRecyclerView, itemView: View) {
                val position = holder.bindingAdapterPosition
                // NO_POSITION when the holder's row is gone or the data has changed since the last
                // layout.
                if (position == RecyclerView.NO_POSITION) return
                // Null when the data has shrunk below this position since binding.
                val indexPath = recyclerView.indexPathForPosition(position) ?: return
                if (indexPath.row == HEADER_ROW) return
                recyclerView.delegate?.onRowSelected(recyclerView, holder, indexPath)
            }
        }
    }

    companion object {
        /**
         * Rows count from 0, so -1 cannot be a real row.
         */
        const val HEADER_ROW = -1

        // Layout resource ids are positive, so negative view types cannot clash with row types.
        private const val HEADER_VIEW_TYPE = -1
        private const val EMPTY_HEADER_VIEW_TYPE = -2
    }
}
