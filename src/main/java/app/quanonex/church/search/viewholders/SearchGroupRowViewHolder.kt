/*
 * Binds one search group cell: it shows the group's thumbnail, or a placeholder when no thumbnail
 * URL is resolved, and sets the group name as its label. The holder is reused across groups, so
 * each bind sets the state of both image views again.
 */
package app.quanonex.church.search.viewholders

import android.content.res.Resources
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.glide
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchGroupBinding
import app.quanonex.church.search.models.SearchGroup

class SearchGroupRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    companion object {

        /**
         * 78 dp is the same cell width that the groups grid is initialised with in
         * SearchGroupsViewHolder.
         */
        fun itemWidth(resources: Resources) = resources.dp(78)
    }

    private val binding = RowSearchGroupBinding.bind(itemView)

    init {
        itemView.setScaleEffectOnTouch()
    }

    fun updateWith(group: SearchGroup) {
        (FileApiImpl.fileUrl(group.image?.thumbnailKey)).let { thumbnailUrl ->
            if (thumbnailUrl == null) {
                binding.placeholderImageView.isVisible = true
                // Cancels any load into a recycled image view so that the previous group's
                // thumbnail cannot show for a group with no image.
                binding.imageView.clear(glide(binding.imageView.context))
            } else {
                binding.placeholderImageView.isVisible = false
                binding.imageView.loadThumbnail(thumbnailUrl)
            }
        }

        binding.textView.text = group.name
    }
}
