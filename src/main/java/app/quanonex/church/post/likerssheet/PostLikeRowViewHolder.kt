/*
 * Shows one like in the likers sheet: the liker's thumbnail, an icon for the like type, a name and
 * the liker's functions. updateWith fills every view from one PostLike. prepareForReuse passes
 * reuse on to the thumbnail view before the holder is bound to another like.
 */
package app.quanonex.church.post.likerssheet

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowPostLikeBinding
import app.quanonex.church.model.smallDrawable
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.toMinimalUser

class PostLikeRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowPostLikeBinding.bind(itemView)

    // region //////////////////////////////// PRIVATE METHODS ////////////////////////////////

    private fun setFunctions(functions: List<String>) {
        // An empty list hides the view, and the text becomes an empty string. ["Pastor", "Elder"]
        // shows as "Pastor, Elder".
        binding.rowPostLikeFunctionsView.isVisible = functions.isNotEmpty()
        binding.rowPostLikeFunctionsView.text = functions.joinToString(", ")
    }

    private fun setName(firstName: String?, lastName: String?) {
        // The full name is used only when both parts are non-null. A liker with just a first name
        // still shows the "someone" string.
        binding.rowPostLikeNameTextView.text =
            if (firstName != null && lastName != null)
                "$firstName $lastName"
            else
                getString(R.string.someone)
    }

    // endregion

    // region //////////////////////////////// SOURCE OVERRIDES ////////////////////////////////

    override fun prepareForReuse() {
        super.prepareForReuse()
        // The thumbnail is reset along with the holder, so a recycled row does not carry over the
        // previous liker's picture.
        binding.rowPostLikeUserThumbnailView.prepareForReuse()
    }

    // endregion

    // region //////////////////////////////// PUBLIC METHODS ////////////////////////////////

    fun updateWith(postLike: PostLike) {
        binding.rowPostLikeUserThumbnailView.updateWith(postLike.toMinimalUser())
        // The type's small drawable supplies the reaction icon shown next to the liker.
        binding.rowPostLikeImageView.setImageDrawable(drawable(postLike.type.smallDrawable))
        setName(postLike.firstName, postLike.lastName)
        setFunctions(postLike.functions)
    }

    // endregion
}
