/*
 * Shows a horizontal strip of image and video thumbnails and reports which one was tapped. The
 * view is its own data source and delegate, so row count, view type, holder creation and binding
 * all read the private imagesOrVideos list. updateWith is the only place that list changes: it
 * passes a snapshot of the old list and the new list to a diff callback. A tap is resolved by its
 * position back into that list and handed to onImageOrVideoClicked.
 */
package app.quanonex.church.common.ui.media.horizontalMediaRecylerView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.quanonex.church.R
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Image
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Video

class HorizontalMediaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetterRecyclerView(context, attrs, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Receives the tapped item; while it is null, taps do nothing.
     */
    var onImageOrVideoClicked: ((ImageOrVideo) -> Unit)? = null
    /**
     * Backing list read by every data source and delegate override here; updateWith replaces its
     * contents as a whole.
     */
    private val imagesOrVideos: MutableList<ImageOrVideo> = mutableListOf()

    /**
     * Registers this view as both data source and delegate, so the overrides below supply the rows
     * and handle taps; the strip scrolls horizontally.
     */
    init {
        dataSource = this
        delegate = this
        orientation = LinearLayoutManager.HORIZONTAL
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView,
                                             viewHolder: BetterViewHolder,
                                             position: Int) {
        // A position outside the list leaves the holder unbound instead of throwing, and the safe
        // cast skips holders of any other type.
        val imageOrVideo = imagesOrVideos.getOrNull(position) ?: return
        (viewHolder as? ImageOrVideoRowViewHolder)?.updateWith(imageOrVideo)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return imagesOrVideos.size
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView,
                               viewHolder: BetterViewHolder,
                               position: Int) {
        val imageOrVideo = imagesOrVideos.getOrNull(position) ?: return
        onImageOrVideoClicked?.invoke(imageOrVideo)
    }

    fun updateWith(imagesOrVideos: List<ImageOrVideo>) {
        // toList copies the current items, so the diff callback keeps the old contents after the
        // block below clears and refills the backing list.
        notifyDataSetChanged(DiffUtilCallback(this.imagesOrVideos.toList(), imagesOrVideos)) {
            // Replace the current items with the new ones
            this.imagesOrVideos.clear()
            this.imagesOrVideos.addAll(imagesOrVideos)
        }
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView,
                                       itemView: View,
                                       viewType: Int): BetterViewHolder {
        return ImageOrVideoRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Every row uses the same layout id as its view type, so viewHolderForItemView can ignore
        // viewType.
        return R.layout.row_image_or_video
    }

    class DiffUtilCallback(
        private val oldItems: List<ImageOrVideo>,
        private val newItems: List<ImageOrVideo>
    ) : BetterDiffCallback<ImageOrVideo>(oldItems, newItems) {

        /**
         * Two images are the same item when their keys match, and any two videos are the same item
         * whatever their fields. Mixed kinds or an out-of-range position give false. For example,
         * old [Image key a, Video] and new [Video, Image key a] pair up both items, but an Image
         * with key b replacing one with key a counts as a different item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            if (oldItem is Image && newItem is Image) {
                return oldItem.key == newItem.key
            } else if (oldItem is Video && newItem is Video) {
                return true
            }
            return false
        }

        /**
         * Relies on the model types' equals; if both positions are out of range, null equals null
         * and this gives true.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem == newItem
        }
    }
}
