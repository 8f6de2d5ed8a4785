/*
 * Callback object that routes a media button click to the controller's mediaButtonClicked method.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Media

internal class MediaButtonClickHandler(private val controller: PostDetailController) : (Media) -> Unit {
    override fun invoke(media: Media) = controller.mediaButtonClicked(media)
}
