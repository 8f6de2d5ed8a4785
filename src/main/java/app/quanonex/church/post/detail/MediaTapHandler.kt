/*
 * Media tap callback that calls the same mediaButtonClicked method as MediaButtonClickHandler, so
 * taps and button clicks behave alike.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Media

internal class MediaTapHandler(private val controller: PostDetailController) : (Media) -> Unit {
    override fun invoke(media: Media) = controller.mediaButtonClicked(media)
}
