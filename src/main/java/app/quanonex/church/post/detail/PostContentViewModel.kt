/*
 * Bundles what one post's content needs to render (the church, the post and whether its original
 * post may be shown) with the callbacks the view calls when the user taps media, link previews,
 * fundraisers, shared events, groups or the original post. The holder does no work itself; each
 * tap goes to whichever lambda its creator passed in.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.Church
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Media
import app.quanonex.church.post.Post
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup

/**
 * As a data class, its equals, hashCode and copy cover every property, callbacks included, so two
 * instances are equal only when their lambdas also compare equal, and copy can replace one handler
 * while keeping the others.
 */
data class PostContentViewModel(
    val church: Church,
    val post: Post,
    val canShowOriginalPost: Boolean,
    val onMediaButtonClicked: (Media) -> Unit,
    val onShowMoreMediaButtonClicked: (ImageOrVideo) -> Unit,
    val onWebLinkPreviewButtonClicked: (LinkPreviewResponse) -> Unit,
    val onGiveToCharitiesButtonClicked: () -> Unit,
    val onSharedFundraiserButtonClicked: (SharedFundraiser) -> Unit,
    val onGiveToFundraiserButtonClicked: (SharedFundraiser) -> Unit,
    val onSharePostCreatorInfoClicked: (Post) -> Unit,
    val onSharePostGroupNameClicked: (Post) -> Unit,
    val onShowOriginalPostButtonClicked: (Post) -> Unit,
    val onSharedEventButtonClicked: (SharedEvent) -> Unit,
    val onAttendanceButtonClicked: (EventAttendanceState) -> Unit,
    val onSharedGroupButtonClicked: (SharedGroup) -> Unit,
    val onSharedGroupActionButtonClicked: (SharedGroup) -> Unit,
    val onSharedDiscoverGroupsButtonClicked: () -> Unit,
) : PostDetailViewModel()
