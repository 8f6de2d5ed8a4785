/*
 * Lays out two groups sections, my groups and discover groups, each built by inflating group cells
 * by hand into a LinearLayout instead of through a recycler. updateWith computes one spacing from
 * the parent width, cell width and column count. For each section it then hides the section when
 * its list is empty, clears the old cells and adds a fresh cell per group. Each cell gets a
 * MultiClickListener built with this holder and its group, and onGroupRowClicked passes a group on
 * to onGroupClickListener.
 */
package app.quanonex.church.search.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.extension.android.setMarginHorizontal
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.layoutInflater
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterGridRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowSearchGroupBinding
import app.quanonex.church.databinding.RowSearchMyAndDiscoverGroupsBinding
import app.quanonex.church.search.SearchMyAndDiscoverGroupsViewModel
import app.quanonex.church.search.models.SearchGroup
import app.ui.listeners.MultiClickListener

class SearchMyAndDiscoverGroupsViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowSearchMyAndDiscoverGroupsBinding.bind(itemView)

    override var hasDivider = false

    var onGroupClickListener: ((SearchGroup) -> Unit)? = null

    init {
        // Clip the rows to each list's outline.
        binding.myGroupsLinearLayout.clipToOutline = true
        binding.discoverGroupsLinearLayout.clipToOutline = true
    }

    fun updateWith(parent: ViewGroup, viewModel: SearchMyAndDiscoverGroupsViewModel) {
        // Destructuring relies on the view model's component1 and component2, in that order, as my
        // groups and then discover groups.
        val (myGroups, discoverGroups) = viewModel

        // Spacing is derived from the parent's width, so updateWith needs the parent this row is
        // laid out in. The same spacing is then used for both sections.
        val spacing = BetterGridRecyclerView.calculateInterItemSpacing(
            parent = parent,
            itemWidth = SearchGroupRowViewHolder.itemWidth(resources),
            numberOfColumns = context.maxNumberOfColumns,
            additionalMargin = dp(32)
        )

        // Half the spacing serves as both the container's side padding and each cell's side
        // margin. Two neighbouring cells therefore sit one full spacing apart, and an edge cell
        // sits padding plus margin, again one spacing, from the edge. For example, a spacing of 24
        // px gives 12 px padding and 12 px margins.
        val marginHorizontal = spacing / 2
        val containerPaddingTop = spacing
        // Bottom padding never drops below 8 dp. With a spacing of 10 px and 8 dp equal to 16 px,
        // the bottom padding is 16 px while the top padding stays 10 px.
        val containerPaddingBottom = if (spacing < dp(8)) dp(8) else spacing

        /*
         |--------------------------------------------------------------------------
         | My Groups
         |--------------------------------------------------------------------------
         */

        binding.myGroupsContainerView.isVisible = myGroups.isNotEmpty()

        // Removes the cells from the last bind first. The holder is reused, so without this, cells
        // would pile up on every bind.
        binding.myGroupsLinearLayout.removeAllViews()
        binding.myGroupsLinearLayout.setPadding(marginHorizontal, containerPaddingTop, marginHorizontal, containerPaddingBottom)
        myGroups.forEach {
            addToView(
                binding.myGroupsLinearLayout,
                it,
                marginHorizontal
            )
        }

        /*
         |--------------------------------------------------------------------------
         | Discover Groups
         |--------------------------------------------------------------------------
         */

        binding.discoverGroupsContainerView.isVisible = discoverGroups.isNotEmpty()

        binding.discoverGroupsLinearLayout.removeAllViews()
        binding.discoverGroupsLinearLayout.setPadding(marginHorizontal, containerPaddingTop, marginHorizontal, containerPaddingBottom)
        discoverGroups.forEach {
            addToView(
                binding.discoverGroupsLinearLayout,
                it,
                marginHorizontal
            )
        }
    }

    /*
     |--------------------------------------------------------------------------
     | Helpers
     |--------------------------------------------------------------------------
     */

    private fun addToView(
        container: LinearLayout,
        group: SearchGroup,
        marginHorizontal: Int
    ) {
        val view = getRowSearchGroupBinding(group)

        // The margin is set after addView, once the container has given the parentless inflated
        // root its layout params.
        container.addView(view.root)
        view.root.setMarginHorizontal(marginHorizontal)
    }

    /**
     * Inflates a new cell without a parent for every group, so a cell never carries state from an
     * earlier group and needs no image clearing.
     */
    private fun getRowSearchGroupBinding(group: SearchGroup) = RowSearchGroupBinding.inflate(layoutInflater).apply {
        FileApiImpl.fileUrl(group.image?.thumbnailKey).let { thumbnailUrl ->
            if (thumbnailUrl == null) {
                placeholderImageView.isVisible = true
            } else {
                imageView.loadThumbnail(thumbnailUrl)
            }
        }

        textView.text = group.name

        root.setScaleEffectOnTouch()
        root.setOnClickListener(MultiClickListener(7, this@SearchMyAndDiscoverGroupsViewHolder, group))
    }

    companion object {
        @JvmStatic
        fun onGroupRowClicked(holder: SearchMyAndDiscoverGroupsViewHolder, group: SearchGroup, view: View) {
            // Does nothing while no listener is set.
            holder.onGroupClickListener?.invoke(group)
        }
    }
}
