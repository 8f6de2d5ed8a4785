/*
 * Binds one square tile, an image with a name, inside a recycler list, for three kinds of item: a
 * group, a ThirdPartyAppInfo, or an activity resolved through PackageManager. Each updateWith sets
 * the image and the label. Only the group path can show the placeholder image, which stays visible
 * when the group has no thumbnail URL and reappears from the load callback. prepareForReuse clears
 * the image view before the holder is bound to another item.
 */
package app.quanonex.church.user.profile

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import app.quanonex.church.common.ThirdPartyAppInfo
import app.quanonex.church.common.extension.android.getActivityName
import app.quanonex.church.common.extension.android.getApplicationIcon
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowImageWithTextSquareBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.thumbnailUrl

import com.bumptech.glide.RequestManager

class ImageWithTextSquareRowViewHolder(itemView: View) : BetterViewHolder(itemView) {
    private val binding: RowImageWithTextSquareBinding = RowImageWithTextSquareBinding.bind(itemView)

    private var requestManager: RequestManager? = null

    init {
        itemView.setScaleEffectOnTouch()
    }

    fun updateWith(group: Group) {
        loadImageIfPossible(group)
        binding.nameTextView.text = group.name
    }

    fun updateWith(thirdPartyAppInfo: ThirdPartyAppInfo) {
        binding.imageView.loadImage(thirdPartyAppInfo.icon)
        binding.nameTextView.text = thirdPartyAppInfo.name
        // The placeholder is hidden on every app bind because a recycled holder may still show it
        // from an earlier group, and prepareForReuse does not reset its visibility.
        binding.imageViewPlaceHolder.visibility = GONE
    }

    fun updateWith(
        packageManager: PackageManager,
        appInfo: ResolveInfo
    ) {
        binding.imageView.loadImage(appInfo.getApplicationIcon(packageManager))
        binding.nameTextView.text = appInfo.getActivityName(packageManager)
        binding.imageViewPlaceHolder.visibility = GONE
    }

    private fun loadImageIfPossible(group: Group) {
        val thumbnailUrl = group.image.thumbnailUrl
        // isAlreadyLoaded only means that a URL exists. The placeholder is hidden before the
        // download finishes and is shown again by the trailing lambda, which receives an
        // exception.
        val isAlreadyLoaded = thumbnailUrl != null

        binding.imageViewPlaceHolder.visibility = if (isAlreadyLoaded) GONE else VISIBLE

        thumbnailUrl?.let {
            binding.imageView.loadThumbnail(
                url = it,
                animated = true
            ) { exception ->
                binding.imageViewPlaceHolder.visibility = VISIBLE
            }
        }
    }

    override fun prepareForReuse() {
        binding.imageView.clear(requestManager)
    }
}
